/*
 * Gson adapter that reads a BigDecimal from a JSON number, a numeric string or null, giving null
 * for a blank string and zero for unparseable text or any other token. Writing emits the value as
 * a JSON number, or null.
 */
package com.velrivex.poloniex.domain.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.math.BigDecimal

class BigDecimalStringTypeAdapter : TypeAdapter<BigDecimal?>() {
    override fun write(writer: JsonWriter, value: BigDecimal?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }

    override fun read(reader: JsonReader): BigDecimal? {
        return when (reader.peek()) {
            JsonToken.NUMBER -> {
                // Reading the number as a string keeps every digit, so 0.1 stays exactly 0.1
                // instead of passing through a double.
                BigDecimal(reader.nextString())
            }
            JsonToken.STRING -> {
                val s = reader.nextString()
                if(s.isBlank()) return null
                return try {
                    BigDecimal(s)
                } catch (e: Exception) {
                    BigDecimal.ZERO
                }
            }
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            else -> {
                BigDecimal.ZERO
            }
        }
    }
}

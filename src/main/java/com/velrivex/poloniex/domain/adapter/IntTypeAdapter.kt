/*
 * Gson adapter that reads an Int from a JSON number, or from a boolean as 1 or 0, and returns 0
 * for any other token; writing emits the number or null.
 */
package com.velrivex.poloniex.domain.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntTypeAdapter : TypeAdapter<Int?>() {
    override fun write(writer: JsonWriter?, value: Int?) {
        if (writer != null) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.value(value)
        }
    }

    override fun read(reader: JsonReader): Int? {
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> {
                val s =
                        reader.nextBoolean()

                return if(s) 1 else 0
            }
            JsonToken.NUMBER -> {
                // nextInt throws if the number has a fraction or does not fit an Int, e.g. 2.5 or
                // 3000000000.
                reader.nextInt()
            }
            else -> {
                0
            }
        }
    }
}

/*
 * Gson adapter that reads a boolean from a JSON boolean, a number or a string, and reads null or
 * any other token as false; writing emits the boolean or null.
 */
package com.velrivex.poloniex.domain.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class BooleanTypeAdapter : TypeAdapter<Boolean?>() {

    override fun write(writer: JsonWriter?, value: Boolean?) {
        if (writer != null) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.value(value)
        }
    }

    override fun read(reader: JsonReader): Boolean? {
        return when (reader.peek()) {
            JsonToken.NUMBER -> {
                // Any nonzero whole number is true, e.g. 2 or -1; nextInt throws on a fraction
                // such as 1.5.
                reader.nextInt() != 0
            }
            JsonToken.STRING -> {
                // Only the exact text "0" is false, so "1", "false" and an empty string all read
                // as true.
                reader.nextString() != "0"
            }
            JsonToken.BOOLEAN -> {
                reader.nextBoolean()
            }
            JsonToken.NULL -> {
                reader.nextNull()
                false
            }
            else -> {
                false
            }
        }
    }
}

/*
 * Gson String adapter that reads JSON null as "" and writes a null value as JSON null.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringAdapter : TypeAdapter<String>() {

    override fun read(jsonReader: JsonReader): String {
        // nextNull consumes the null token, which leaves the reader positioned past it before
        // returning.
        if (jsonReader.peek() === JsonToken.NULL) {
            jsonReader.nextNull()
            return ""
        }
        return jsonReader.nextString()
    }

    override fun write(writer: JsonWriter, value: String?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }

}

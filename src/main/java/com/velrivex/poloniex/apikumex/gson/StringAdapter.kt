/*
 * Reads a JSON null as an empty string and any other token through nextString, which turns numbers
 * into their text. Writing passes values straight through and emits null for null.
 */
package com.velrivex.poloniex.apikumex.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class StringAdapter : TypeAdapter<String>() {
    override fun write(jsonWriter: JsonWriter?, s: String?) {
        if (s == null) {
            jsonWriter!!.nullValue()
            return
        }
        jsonWriter!!.value(s)
    }

    override fun read(jsonReader: JsonReader): String {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return ""
        }
        return jsonReader.nextString()
    }
}

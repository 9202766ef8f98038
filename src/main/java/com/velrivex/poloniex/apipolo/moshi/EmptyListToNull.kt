package com.velrivex.poloniex.apipolo.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * The server sends an empty array where an object or map has no content; for any type that is not
 * itself a collection or array, such an empty array reads as null.
 */
class EmptyListToNull : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        if (rawType.isArray || Collection::class.java.isAssignableFrom(rawType)) return null
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                    val peek = reader.peekJson()
                    peek.beginArray()
                    val empty = !peek.hasNext()
                    peek.close()
                    if (empty) {
                        reader.skipValue()
                        return null
                    }
                }
                return delegate.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }
}

/*
 * Gson TypeAdapter for collections that delegates each element to a supplied element adapter. read
 * creates the concrete collection through Gson's ConstructorConstructor for the declared type,
 * then fills it from a JSON array. write emits one array entry per element. GsonTypeAdapterFactory
 * picks the element adapter.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.util.HashMap

internal class CollectionTypeAdapter<T, E>(
    val typeToken: TypeToken<*>,
    val elementTypeAdapter: TypeAdapter<Any?>,
) :
    TypeAdapter<Collection<T>>() {

    override fun read(jsonReader: JsonReader): Collection<T> {
        // With an empty instance-creator map, Gson picks a default implementation for interfaces,
        // e.g. ArrayList for List. A new ConstructorConstructor is built on every read.
        val constructor = ConstructorConstructor(HashMap()).get(typeToken) as ObjectConstructor<out Collection<T>>
        // A JSON null yields an empty collection rather than null. Writing that collection back
        // then gives [] instead of null.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return constructor.construct() as Collection<T>
        }
        val collection = constructor.construct() as MutableCollection<T>
        jsonReader.beginArray()
        while (jsonReader.hasNext()) {
            // The element adapter returns Any?; the cast to T is unchecked. A wrong element type
            // only fails later, when the element is used.
            val instance = elementTypeAdapter.read(jsonReader) as T
            collection.add(instance)
        }
        jsonReader.endArray()
        return collection
    }

    /**
     * A null collection is written as JSON null, while read turns that null into an empty
     * collection, so a round trip is not symmetric.
     */
    override fun write(jsonWriter: JsonWriter, o: Collection<T>?) {
        if (o == null) {
            jsonWriter.nullValue()
            return
        }
        jsonWriter.beginArray()
        for (element in o) {
            elementTypeAdapter.write(jsonWriter, element)
        }
        jsonWriter.endArray()
    }

}

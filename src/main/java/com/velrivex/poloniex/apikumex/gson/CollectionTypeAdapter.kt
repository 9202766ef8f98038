/*
 * Gson adapter for collection types. It reads a JSON array element by element through a supplied
 * element adapter, into whatever concrete collection Gson's constructor lookup picks for the
 * declared type. A JSON null reads as an empty collection rather than null, while writing a null
 * value still emits null.
 */
package com.velrivex.poloniex.apikumex.gson

import com.google.gson.InstanceCreator
import com.google.gson.TypeAdapter
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type
import java.util.HashMap

class CollectionTypeAdapter<T, E>(
    private val collectionType: TypeToken<*>,
    private val elementAdapter: TypeAdapter<E>
) : TypeAdapter<Collection<E>>() {
    override fun read(reader: JsonReader): Collection<E> {
        // With an empty instance-creator map only Gson's default constructors are used, for
        // example ArrayList for List and LinkedHashSet for Set.
        val constructor =
            ConstructorConstructor(HashMap<Type, InstanceCreator<*>>()).get(collectionType as TypeToken<Collection<E>>)

        val collection: Collection<E>
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            collection = constructor.construct()
        } else {
            // The cast is needed because construct returns Kotlin's read-only Collection type.
            val mutableCollection = constructor.construct() as MutableCollection<E>
            reader.beginArray()
            while (reader.hasNext()) {
                val element = elementAdapter.read(reader)
                mutableCollection.add(element)
            }
            reader.endArray()
            collection = mutableCollection
        }

        return collection
    }

    override fun write(writer: JsonWriter, value: Collection<E>?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginArray()
        for (el in value) {
            elementAdapter.write(writer, el)
        }
        writer.endArray()
    }
}

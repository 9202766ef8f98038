/*
 * Adapter factory that routes String types to StringAdapter and collection types to
 * CollectionTypeAdapter. Everything else goes back to Gson's own factories.
 */
package com.velrivex.poloniex.apipolo.gson.adapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

import java.lang.reflect.ParameterizedType

class GsonTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType = type.rawType
        if (rawType == String::class.java) {
            return StringAdapter() as TypeAdapter<T>
        } else if (MutableCollection::class.java.isAssignableFrom(rawType)) {
            // The first type argument picks the element adapter. For example, List<Foo> uses Foo's
            // adapter, while a raw List falls back to Any.
            val realType = if (type.type is ParameterizedType) (type.type as ParameterizedType) else null
            val elementType = realType?.actualTypeArguments?.firstOrNull() ?: Any::class.java
            val elementAdapter = gson.getAdapter(TypeToken.get(elementType))!! as TypeAdapter<Any?>

            return CollectionTypeAdapter<Any, Any>(type, elementAdapter) as (TypeAdapter<T>)
        }
        // Returning null lets Gson try the next registered factory.
        return null
    }

}

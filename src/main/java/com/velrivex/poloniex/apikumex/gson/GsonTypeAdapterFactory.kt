/*
 * Routes String types to StringAdapter and every Collection subtype to CollectionTypeAdapter. It
 * returns null for all other types, so Gson falls back to its next factory.
 */
package com.velrivex.poloniex.apikumex.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class GsonTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        val rawType = typeToken.rawType
        if (rawType == String::class.java) {
            return StringAdapter() as TypeAdapter<T>
        } else if (Collection::class.java.isAssignableFrom(rawType)) {
            // Only a parameterized type yields an element type: List<Foo> gives Foo, while a raw
            // List or a class extending ArrayList<Foo> gives Any, read by Gson's Object adapter.
            var elementType: Type = Any::class.java
            if (typeToken.type is ParameterizedType) {
                val typeArguments = (typeToken.type as ParameterizedType).actualTypeArguments
                if (typeArguments != null && typeArguments.isNotEmpty()) {
                    elementType = typeArguments[0]
                }
            }
            val elementAdapter: TypeAdapter<*> =
                gson.getAdapter(TypeToken.get(elementType)) //获取节点内Collection中的List<T>的T的Adapter，为后续的json解析做准备
            return CollectionTypeAdapter<Any, Any>(
                typeToken,
                elementAdapter as TypeAdapter<Any>
            ) as TypeAdapter<T>//最终返回CollectionTypeAdapter
        }
        return null
    }
}

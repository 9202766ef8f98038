/*
 * Supplies a Moshi adapter for any parameterized Pair type, built from adapters for the pair's two
 * type arguments plus a list-of-strings adapter. Every other type, including a raw Pair without
 * type arguments, gets null here, so Moshi keeps asking its other factories.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class PairAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type is ParameterizedType) {
            if (Pair::class.java == type.rawType) {
                // The list-of-strings adapter is fixed and does not depend on the pair's own type
                // arguments.
                val adapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
                val firstAdapter = moshi.adapter<Any>(type.actualTypeArguments[0])
                val secondAdapter = moshi.adapter<Any>(type.actualTypeArguments[1])
                return PairAdapter<Any, Any>(firstAdapter, secondAdapter, adapter)
            }
        }

        return null
    }
}

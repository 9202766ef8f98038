/*
 * Reads a Pair from a two-element JSON array through a List<String> adapter, then converts each
 * string with its element adapter. Writing reverses these steps.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads a Pair from a two-item string array such as ["0.5", "12"]: each item goes through the
 * adapter of its type argument.
 */
internal class PairAdapter<A, B>(
    private val firstAdapter: JsonAdapter<A>,
    private val secondAdapter: JsonAdapter<B>,
    private val listAdapter: JsonAdapter<List<String>>
) : JsonAdapter<Pair<A, B>>() {

    override fun fromJson(reader: JsonReader): Pair<A, B>? {
        val items = listAdapter.fromJson(reader) ?: return null
        // Any length other than two, such as a three-item array, throws JsonDataException naming
        // the reader path.
        if (items.size != 2) throw JsonDataException("Expected two items for a pair at ${reader.path}, got ${items.size}")
        // fromJsonValue receives the string itself, so each element adapter must accept a JSON
        // string; the casts to A and B are unchecked.
        return Pair(firstAdapter.fromJsonValue(items[0]) as A, secondAdapter.fromJsonValue(items[1]) as B)
    }

    override fun toJson(writer: JsonWriter, value: Pair<A, B>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Each side is written as the string form of its JSON value, which keeps the array of
        // strings that fromJson expects.
        listAdapter.toJson(writer, listOf(firstAdapter.toJsonValue(value.first).toString(), secondAdapter.toJsonValue(value.second).toString()))
    }
}

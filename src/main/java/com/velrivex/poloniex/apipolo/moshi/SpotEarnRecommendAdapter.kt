/*
 * Bridges Moshi to a Gson deserializer. The Moshi value is read into plain objects, turned into a
 * Gson tree and passed to SpotEarnRecommendDeserializer.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.gson.adapter.SpotEarnRecommendDeserializer
import com.velrivex.poloniex.apipolo.gson.adapter.gson
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.lang.reflect.Type

/**
 * Reads an earn recommendation by its displayType, as SpotEarnRecommendDeserializer does, for the
 * new trade system's Moshi (the sealed class has no reflective adapter).
 */
class SpotEarnRecommendAdapter {

    private val deserializer = SpotEarnRecommendDeserializer()

    /**
     * The deserializer uses this context for nested values, and it hands them to the shared gson
     * instance.
     */
    private val context = object : JsonDeserializationContext {
        override fun <T : Any?> deserialize(json: JsonElement?, typeOfT: Type?): T = gson.fromJson(json, typeOfT)
    }

    /**
     * readJsonValue yields maps, lists, strings, numbers, booleans or null, and gson.toJsonTree
     * turns these into a JsonElement.
     */
    @FromJson
    fun fromJson(reader: JsonReader): SpotEarnRecommend? =
        deserializer.deserialize(gson.toJsonTree(reader.readJsonValue()), SpotEarnRecommend::class.java, context)

    @ToJson
    fun toJson(writer: JsonWriter, value: SpotEarnRecommend?) {
        // Writing also goes through Gson: the value becomes a tree, then plain objects that
        // jsonValue writes. A null value is written as JSON null.
        writer.jsonValue(value?.let { gson.fromJson(gson.toJsonTree(it), Any::class.java) })
    }
}

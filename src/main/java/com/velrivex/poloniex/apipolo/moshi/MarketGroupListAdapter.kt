package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.MarketGroupEntity
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Turns the name-keyed market groups into a list, in the map's order.
 */
class MarketGroupListAdapter {

    @FromJson
    fun fromJson(json: Map<String, MarketGroupEntity>): List<MarketGroupEntity> = json.values.toList()

    @ToJson
    fun toJson(groups: List<MarketGroupEntity>): String {
        return "{}"
    }
}

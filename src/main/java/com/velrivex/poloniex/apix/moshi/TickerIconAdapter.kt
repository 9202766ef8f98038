/*
 * Builds a list of ticker icons from a tickers payload by decoding each map entry's value as
 * TickerIconEntity and turning it into a TickerIcon with its key. Entries that yield no icon are
 * dropped, and a missing tickers map gives an empty list.
 */
package com.velrivex.poloniex.apix.moshi

import com.velrivex.poloniex.apipolo.model.TickerIconEntity
import com.velrivex.poloniex.apipolo.model.TickersEntity
import com.velrivex.poloniex.apipolo.model.toTickerIcon
import com.velrivex.poloniex.domain.model.TickerIcon
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class TickerIconAdapter {

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        tickersAdapter: JsonAdapter<TickersEntity>,
        tickerIconAdapter: JsonAdapter<TickerIconEntity>
    ): List<TickerIcon> {
        // The whole value is read into plain maps and lists first, so both delegate adapters can
        // decode it with fromJsonValue.
        val tickers = tickersAdapter.fromJsonValue(jsonReader.readJsonValue())?.tickers
        val results = mutableListOf<TickerIcon>()
        tickers?.forEach {
            val value = tickerIconAdapter.fromJsonValue(it.value)
            val icon = value?.toTickerIcon(it.key)
            icon?.let { icon1 -> results.add(icon1) }
        }
        return results
    }

    @ToJson
    fun toJson(list: List<TickerIcon>): String {
        return "{}"
    }
}

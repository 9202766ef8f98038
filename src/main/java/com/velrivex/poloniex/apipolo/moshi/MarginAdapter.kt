/*
 * Reads the margin positions object as MarginPositionsEntity and maps each keyed entry to a
 * Margin, using the delegate MarginEntity adapter.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.MarginEntity
import com.velrivex.poloniex.apipolo.model.MarginPositionsEntity
import com.velrivex.poloniex.apipolo.model.toMargin
import com.velrivex.poloniex.domain.model.Margin
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * One Margin per entry of marginPositions, its key being the currency pair.
 */
class MarginAdapter {

    @FromJson
    fun fromJson(
        reader: JsonReader,
        entityAdapter: JsonAdapter<MarginPositionsEntity>,
        marginAdapter: JsonAdapter<MarginEntity>
    ): List<Margin> {
        val json = entityAdapter.fromJson(reader)!!
        // mapNotNull skips an entry whose value the delegate reads as null, so the list can be
        // shorter than the map.
        return json.marginPositions.mapNotNull { (pair, value) -> marginAdapter.fromJsonValue(value)?.toMargin(pair) }
    }

    @ToJson
    fun toJson(margins: List<Margin>): String {
        return "{}"
    }
}

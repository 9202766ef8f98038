/*
 * Converts between the wire TickerEntity and the domain Ticker by copying fields one to one.
 * Because toJson returns a TickerEntity and fromJson takes one, Moshi writes and reads the JSON
 * itself with whatever adapter it holds for TickerEntity; these methods only do the mapping.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.TickerEntity
import com.velrivex.poloniex.domain.model.Ticker
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TickerAdapter {
    /**
     * The entity's id carries the Ticker's currencyPairID, and the name is renamed back on
     * reading.
     */
    @ToJson
    fun toJson(ticker: Ticker): TickerEntity {
        // isFrozen is always written as false whatever the Ticker holds.
        return TickerEntity(
                id = ticker.currencyPairID,
                last = ticker.last,
                lowestAsk = ticker.lowestAsk,
                highestBid = ticker.highestBid,
                percentChange = ticker.percentChange,
                baseVolume = ticker.baseVolume,
                quoteVolume = ticker.quoteVolume,
                isFrozen = false,
                postOnly = ticker.postOnly,
                high24hr = ticker.high24hr,
                low24hr = ticker.low24hr,
                name = ticker.name,
        )
    }

    @FromJson
    fun fromJson(entity: TickerEntity): Ticker {
        // The entity's isFrozen is not passed on, so it is dropped on reading; every other field
        // maps straight back, so a Ticker survives a write-then-read unchanged.
        return Ticker(
                currencyPairID = entity.id,
                last = entity.last,
                lowestAsk = entity.lowestAsk,
                highestBid = entity.highestBid,
                percentChange = entity.percentChange,
                baseVolume = entity.baseVolume,
                quoteVolume = entity.quoteVolume,
                high24hr = entity.high24hr,
                low24hr = entity.low24hr,
                name = entity.name,
                postOnly = entity.postOnly,
        )
    }
}

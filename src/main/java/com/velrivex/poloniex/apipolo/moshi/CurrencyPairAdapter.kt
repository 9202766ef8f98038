/*
 * Converts a JSON object keyed by pair name into a list of CurrencyPair values. Each value keeps
 * its decoded market fields, while its name, base and quote codes and display name are rebuilt
 * from the key.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.CurrencyPair
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CurrencyPairAdapter {
    @FromJson
    fun fromJson(valueMap: Map<String, CurrencyPair>): List<CurrencyPair> {
        val output = mutableListOf<CurrencyPair>()
        valueMap.asIterable().forEach { (key, value) ->
            val quoteCurrency = key.split("_").last()
            val baseCurrency = key.split("_").first()
            val name = arrayOf(baseCurrency, quoteCurrency).joinToString("/")
            output.add(CurrencyPair(
                id = value.id,
                name = key,
                quoteCurrency = quoteCurrency,
                baseCurrency = baseCurrency,
                displayName = name,
                isFrozen = value.isFrozen,
                baseVolume = value.baseVolume,
                high24hr = value.high24hr,
                highestBid = value.highestBid,
                last = value.last,
                low24hr = value.low24hr,
                lowestAsk = value.lowestAsk,
                percentChange = value.percentChange,
                quoteVolume = value.quoteVolume,
                innov = value.innov,
                postOnly = value.postOnly
            ))
        }
        return output
    }

    @ToJson
    fun toJson(value: List<CurrencyPair>): String {
        return "{}"
    }

}

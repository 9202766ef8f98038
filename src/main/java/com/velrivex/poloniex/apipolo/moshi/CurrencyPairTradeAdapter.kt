/*
 * Maps a JSON array of trade entities to domain Trade values, renaming tradeID to tradeNumber and
 * filling defaults for missing optional fields.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.TradeEntity
import com.velrivex.poloniex.domain.model.Trade
import com.velrivex.poloniex.domain.model.TradeCategory
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

import java.math.BigDecimal

class CurrencyPairTradeAdapter {
    @FromJson
    fun fromJson(json: List<TradeEntity>?): List<Trade> {
        val list = mutableListOf<Trade>()
        // A null array yields an empty list rather than an error.
        json?.iterator()?.forEach {
            // A missing category becomes TradeCategory.Unknown, and a missing fee display becomes
            // the string "0" from BigDecimal.ZERO.
            list.add(Trade(
                tradeNumber = it.tradeID,
                type = it.type,
                rate = it.rate,
                amount = it.amount,
                total = it.total,
                date = it.date,
                category = it.category ?: TradeCategory.Unknown,
                feeDisplay = it.feeDisplay ?: BigDecimal.ZERO.toString()
            ))
        }
        return list
    }

    @ToJson
    fun toJson(trades: List<TradeEntity>): String {
        return "[]"
    }
}

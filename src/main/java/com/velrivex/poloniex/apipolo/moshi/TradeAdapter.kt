/*
 * Reads a JSON object keyed by currency pair name, where each value is a list of trade entities,
 * into one Trades group per key. Each entity becomes a domain Trade, with defaults filled in for
 * fields that may be missing.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.TradeEntity
import com.velrivex.poloniex.domain.model.Trade
import com.velrivex.poloniex.domain.model.TradeCategory
import com.velrivex.poloniex.domain.model.Trades
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class TradeAdapter {
    @ToJson
    fun toJson(trades: Map<String, TradeEntity>): String {
        return "{}"
    }

    @FromJson
    fun fromJson(json: Map<String, List<TradeEntity>>?): List<Trades> {
        // A null input gives an empty list rather than an error.
        val allData = mutableListOf<Trades>()
        if (json != null) {
            // Groups follow the map's iteration order. For example, {"BTC_ETH":[t1,t2]} gives one
            // Trades named BTC_ETH with two items, and a key holding an empty list still gives a
            // group with no items.
            for ((k, dataEntities) in json) {
                val trades = mutableListOf<Trade>()
                for (entity in dataEntities) {
                    // The entity's tradeID becomes tradeNumber. A missing category becomes
                    // Unknown, and a missing feeDisplay becomes "0", the string form of
                    // BigDecimal.ZERO.
                    trades.add(
                            Trade(
                                    tradeNumber = entity.tradeID,
                                    type = entity.type,
                                    rate = entity.rate,
                                    amount = entity.amount,
                                    total = entity.total,
                                    date = entity.date,
                                    category = entity.category ?: TradeCategory.Unknown,
                                    feeDisplay = entity.feeDisplay ?: BigDecimal.ZERO.toString(),
                            )
                    )
                }
                allData.add(Trades(currencyPairName = k, items = trades))
            }
        }
        return allData
    }
}

/*
 * Maps TradeCategory to and from its camel-case JSON string.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.TradeCategory
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TradeCategoryAdapter {
    @ToJson fun toJson(tradeType: TradeCategory): String {
        return when (tradeType) {
            TradeCategory.MarginTrade -> "marginTrade"
            TradeCategory.Settlement -> "settlement"
            TradeCategory.Exchange -> "exchange"
            TradeCategory.Unknown -> "unknown"
        }
    }

    /**
     * Any string not listed, including "unknown", reads as Unknown, so reading never throws; since
     * Unknown is written as "unknown", it also survives a round trip.
     */
    @FromJson fun fromJson(json: String): TradeCategory {
        return when (json) {
            "settlement" -> TradeCategory.Settlement
            "marginTrade" -> TradeCategory.MarginTrade
            "exchange" -> TradeCategory.Exchange
            else -> TradeCategory.Unknown
        }
    }
}

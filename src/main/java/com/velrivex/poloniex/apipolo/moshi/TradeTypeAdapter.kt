/*
 * Maps trade type strings to TradeType and back.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.domain.model.TradeType
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TradeTypeAdapter {
    @ToJson
    fun toJson(tradeType: TradeType): String {
        return when (tradeType) {
            TradeType.Buy -> "buy"
            TradeType.Sell -> "sell"
        }
    }

    @FromJson
    fun fromJson(json: String): TradeType {
        // The margin variants collapse into Buy and Sell, so they are written back as plain "buy"
        // and "sell". Any other string throws, which makes the whole parse fail.
        return when (json) {
            "buy" -> TradeType.Buy
            "sell" -> TradeType.Sell
            "marginBuy" -> TradeType.Buy
            "marginSell" -> TradeType.Sell
            else -> throw IllegalArgumentException("Cannot parse type: $json")
        }
    }
}

/*
 * Moshi-generated JSON record pairing an id, which defaults to 0 when absent, with nullable buy
 * and sell trades.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Kline(
    @Json(name = "id")
    val id:Long = 0,
    @Json(name = "buy")
    val buy: TradeBean?,   // 买类型
    @Json(name = "sell")
    val sell: TradeBean?   // 卖类型
)

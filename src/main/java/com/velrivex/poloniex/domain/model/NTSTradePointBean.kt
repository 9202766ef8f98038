/*
 * Carries one symbol's klines for one kline type; Moshi's generated adapter reads it, keeping
 * defaults for absent JSON keys.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NTSTradePointBean(
    @Json(name = "symbol")
    val symbol: String = "",
    @Json(name = "klineType")
    val klineType: String = "",
    @Json(name = "klines")
    val klines: List<Kline> = emptyList()
)

/*
 * Body for binding to a trader; the stop rates are optional and slippage defaults to null.
 */
package com.velrivex.poloniex.domain.model

data class BindTraderBody(
    val traderId: String,
    val principal: String,
    val followUnit: String,
    val stopProfitRate: Double?,
    val stopLossRate: Double?,
    val slippage: String? = null
)

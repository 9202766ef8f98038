/*
 * Requires trader id and follow unit; both rates and slippage may be null.
 */
package com.velrivex.poloniex.domain.model

data class UpdateBindParamsBody(
    val traderId: String,
    val followUnit: String,
    val stopProfitRate: Double?,
    val stopLossRate: Double?,
    val slippage: String?
)

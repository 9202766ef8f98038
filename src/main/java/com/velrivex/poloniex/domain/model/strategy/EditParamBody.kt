/*
 * Immutable holder of a strategy id with nullable take-profit and stop-loss prices and their
 * integer type codes.
 */
package com.velrivex.poloniex.domain.model.strategy

data class EditParamBody(
    val strategyId: Long,
    val takeProfitPrice: String?,
    val takeProfitPriceType: Int?,
    val stopLossPrice: String?,
    val stopLossPriceType: Int?
)

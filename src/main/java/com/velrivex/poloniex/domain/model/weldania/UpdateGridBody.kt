/*
 * Holds a grid id with nullable trigger, stop-loss and take-profit prices kept as strings, plus a
 * nullable Boolean flag.
 */
package com.velrivex.poloniex.domain.model.weldania

data class UpdateGridBody(
    val id: String,
    val triggerPrice: String?,
    val stopLossPrice: String?,
    val takeProfitPrice: String?,
    val sellBaseOnTerminated: Boolean?
)

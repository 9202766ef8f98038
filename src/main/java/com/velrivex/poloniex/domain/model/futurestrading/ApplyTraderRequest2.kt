/*
 * Holds the same two required strings, nickname and color, as ApplyTraderRequest.
 */
package com.velrivex.poloniex.domain.model.futurestrading

data class ApplyTraderRequest2(
    val nickname: String,
    val color: String
)

/*
 * Immutable value pairing a required nickname string with a required color string.
 */
package com.velrivex.poloniex.domain.model.futurestrading

data class ApplyTraderRequest(
    val nickname: String,
    val color: String
)

/*
 * Wraps a stop-limit order result as a success flag plus a nested message holding one response
 * string.
 */
package com.velrivex.poloniex.domain.model

data class StopLimitOrderResponse(
    val success: Boolean,
    val message: StopLimitMessage
) {
    data class StopLimitMessage(
        val response: String
    )
}

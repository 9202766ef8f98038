package com.velrivex.poloniex.domain.model

/**
 * One WebSocket push: the channel it came on and the items it carries (null when the push has none).
 */
data class WSResponse<T>(
    val channel: String,
    val data: List<T>?
)

package com.velrivex.poloniex.domain.model

/**
 * A WebSocket control message that carries only its event, e.g. "ping" or "unsubscribe_all".
 */
data class WSPing(
    val event: String
)

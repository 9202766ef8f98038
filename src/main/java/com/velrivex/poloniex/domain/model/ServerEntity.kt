package com.velrivex.poloniex.domain.model

/**
 * Holds mutable connection settings; every field defaults to empty, false or zero.
 */
data class ServerEntity(
    var endpoint: String = "",
    var protocol: String = "",
    var encrypt: Boolean = false,
    var pingInterval: Int = 0,
    var pingTimeout: Int = 0,
)

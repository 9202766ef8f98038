package com.velrivex.poloniex.domain.model

/**
 * 合约ping
 */
data class WSFuturePing(
    val type: String = "ping",
    var id: String = ""
)

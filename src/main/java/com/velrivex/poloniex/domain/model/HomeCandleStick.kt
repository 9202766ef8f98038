package com.velrivex.poloniex.domain.model

/** 走势图 */
data class HomeCandleStick(
    val startTime: Long,
    val interval: String,
    val open: String,
    val close: String,
    val high: String,
    val low: String,
    val ts: String?
)

/*
 * Carries maintenance start, end and notify times, each defaulting to zero.
 */
package com.velrivex.poloniex.domain.model

data class FuturesApiBean(
    val maintEndTime: Long? = 0,
    val maintStartTime: Long = 0,
    val notifyTime: Long = 0,
)

/*
 * Carries maintenance start, end and notify times, each defaulting to zero; only the end time may
 * be null.
 */
package com.velrivex.poloniex.domain.model

data class AllApiBean(
    val maintEndTime: Long? = 0,
    val maintStartTime: Long=0,
    val notifyTime: Long=0
)

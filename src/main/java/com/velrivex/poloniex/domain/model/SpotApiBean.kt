/*
 * Carries a maintenance window's start and end times plus a notification time.
 */
package com.velrivex.poloniex.domain.model

data class SpotApiBean(
    val maintEndTime: Long? = 0,
    val maintStartTime: Long = 0,
    val notifyTime: Long = 0
)

/*
 * Immutable holder of three non-null Long values, compared by value.
 */
package com.velrivex.poloniex.domain.model

data class ActiveTime(
    val nowTime: Long,
    val activeTime: Long,
    val activeEndTime: Long
)

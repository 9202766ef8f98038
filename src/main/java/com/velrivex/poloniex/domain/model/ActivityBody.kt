/*
 * Wraps a single non-null Long identifier in a value-compared data class.
 */
package com.velrivex.poloniex.domain.model

data class ActivityBody(
    val activityId: Long
)

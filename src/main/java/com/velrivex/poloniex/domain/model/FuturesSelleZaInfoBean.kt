/*
 * Immutable record of one futures activity, holding five text fields and three flags, compared by
 * value as a data class.
 */
package com.velrivex.poloniex.domain.model

data class FuturesSelleZaInfoBean(
    val activityId: String,
    val positionNum: String,
    val highestProfit: String,
    val profitMaxLimit: Boolean,
    val showNotice: Boolean,
    val showIcon: Boolean,
    val activityName: String,
    val positionValue: String,
)

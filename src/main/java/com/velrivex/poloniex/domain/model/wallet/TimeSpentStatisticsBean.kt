/*
 * Groups an average time, tp90Time and distribution buckets, all nullable without defaults.
 */
package com.velrivex.poloniex.domain.model.wallet

data class TimeSpentStatisticsBean (
    val averageTime: Int?,
    val tp90Time: Int?,
    val distribution: List<TimeSpentDistribution>?
)

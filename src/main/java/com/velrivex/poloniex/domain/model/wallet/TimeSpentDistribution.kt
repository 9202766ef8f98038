/*
 * One bucket of a time distribution: its start-end range, count and percentage text.
 */
package com.velrivex.poloniex.domain.model.wallet

data class TimeSpentDistribution (
    val start: Int?,
    val end: Int?,
    val count: Long?,
    val percentage: String?
        )

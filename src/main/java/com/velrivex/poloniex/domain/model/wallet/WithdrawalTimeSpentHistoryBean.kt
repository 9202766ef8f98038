/*
 * Holds one chain's last withdrawal time, its time spent and three optional sets of time-spent
 * statistics; only the chain is required.
 */
package com.velrivex.poloniex.domain.model.wallet

data class WithdrawalTimeSpentHistoryBean(
    val chain: String,
    val lastWithdrawalTime: Long?,
    val lastWithdrawalTimeSpent: Int?,
    val timeSpentStatistics1: TimeSpentStatisticsBean?,
    val timeSpentStatistics2: TimeSpentStatisticsBean?,
    val timeSpentStatistics3: TimeSpentStatisticsBean?
)

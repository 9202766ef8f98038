/*
 * Applies each withdrawal time-spent record from the flow through updateWithdrawalTime; that call
 * never suspends, so every record is applied in full.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.model.wallet.WithdrawalTimeSpentHistoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WithdrawalHistoryDurationFragment.collectWithdrawalTimeFlow(
    flow: Flow<WithdrawalTimeSpentHistoryBean>
) {
    flow.collectLatest { data ->
        updateWithdrawalTime(data)
    }
}

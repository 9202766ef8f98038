/*
 * Turns the detail view model's state flow into a flow of withdrawal statuses, with null statuses
 * dropped by WithdrawalStatusCollector.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import com.velrivex.poloniex.domain.model.wallet.WithdrawalStatusBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WithdrawalStatusFlow(
    private val source: StateFlow<WalletDetailVM.UiState>
) : Flow<WithdrawalStatusBean> {
    override suspend fun collect(collector: FlowCollector<WithdrawalStatusBean>) {
        // A StateFlow never completes, so this suspends until the collecting coroutine is
        // cancelled.
        source.collect(WithdrawalStatusCollector(collector))
    }
}

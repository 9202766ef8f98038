/*
 * Collector adapter that forwards each UiState's withdrawal time history bean downstream. States
 * without a bean are skipped.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.model.wallet.WithdrawalTimeSpentHistoryBean
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataHistoryCollector(private val downstream: FlowCollector<WithdrawalTimeSpentHistoryBean>) :
    FlowCollector<WithdrawalHistoryDurationViewModel.UiState> {
    override suspend fun emit(value: WithdrawalHistoryDurationViewModel.UiState) {
        // A null bean emits nothing, so downstream only ever receives non-null beans.
        value.withdrawalTimeSpentHistoryBean?.apply {
            downstream.emit(this)
        }
    }

}

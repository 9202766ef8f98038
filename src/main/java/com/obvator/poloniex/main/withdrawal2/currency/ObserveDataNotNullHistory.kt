/*
 * Flow of non-null withdrawal time history beans built from the UiState StateFlow. Each collection
 * runs the source through ObserveDataHistoryCollector, which drops null beans.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.model.wallet.WithdrawalTimeSpentHistoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataNotNullHistory(private val source: StateFlow<WithdrawalHistoryDurationViewModel.UiState>) :
    Flow<WithdrawalTimeSpentHistoryBean> {
    override suspend fun collect(collector: FlowCollector<WithdrawalTimeSpentHistoryBean>) {
        // This never returns normally, because StateFlow collection only ends on cancellation.
        source.collect(ObserveDataHistoryCollector(collector))
    }
}

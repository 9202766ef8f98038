/*
 * Flow of non-null currencies built from the view model's UiState StateFlow. Each collection
 * collects the source through ObserveDataCurrencyCollector.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataNotNullCurrency(private val source: StateFlow<WithdrawalHistoryDurationViewModel.UiState>) :
    Flow<NewCurrency> {
    override suspend fun collect(collector: FlowCollector<NewCurrency>) {
        // A StateFlow never completes, so this suspends until the collecting coroutine is
        // cancelled.
        source.collect(ObserveDataCurrencyCollector(collector))
    }
}

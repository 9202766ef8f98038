/*
 * Collector adapter that unwraps each UiState and forwards only its current currency downstream,
 * in order.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.FlowCollector

class ObserveDataCurrencyCollector(private val downstream: FlowCollector<NewCurrency>) :
    FlowCollector<WithdrawalHistoryDurationViewModel.UiState> {
    override suspend fun emit(value: WithdrawalHistoryDurationViewModel.UiState) {
        // States whose currency is null are dropped, so downstream never receives null.
        value.currentNewCurrency?.apply {
            downstream.emit(this)
        }
    }

}

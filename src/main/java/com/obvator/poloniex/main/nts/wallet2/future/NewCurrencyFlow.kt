/*
 * Narrows a UiState StateFlow to a flow of its non-null newCurrency values.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NewCurrencyFlow(private val source: StateFlow<WalletFutureNewViewModel.UiState>) : Flow<NewCurrency> {
    override suspend fun collect(collector: FlowCollector<NewCurrency>) {
        // A null newCurrency emits nothing, and an equal value is emitted again whenever another
        // field of the state changes.
        source.collect { state -> state.newCurrency?.let { collector.emit(it) } }
    }
}

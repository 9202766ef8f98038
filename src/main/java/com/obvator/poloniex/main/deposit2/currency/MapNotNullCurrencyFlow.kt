/*
 * Turns deposit UI states into their currencies, dropping each state whose currency is null.
 */
package com.obvator.poloniex.main.deposit2.currency

import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class MapNotNullCurrencyFlow(
    private val source: StateFlow<DepositCurrencyNewViewModel.UiState>
) : Flow<NewCurrency> {

    override suspend fun collect(collector: FlowCollector<NewCurrency>) {
        source.collect {
            // Collection never ends on its own, because collecting a StateFlow does not complete.
            it.currency?.let { collector.emit(it) }
        }
    }
}

/*
 * Exposes the available amount of a UI state flow as its own flow by wrapping each incoming
 * collector in AvailableAmountCollector.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.model.Money
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AvailableAmountFlow(private val state: StateFlow<TransferViewModel.UiState>) : Flow<Money?> {
    override suspend fun collect(collector: FlowCollector<Money?>) {
        state.collect(AvailableAmountCollector(collector))
    }
}

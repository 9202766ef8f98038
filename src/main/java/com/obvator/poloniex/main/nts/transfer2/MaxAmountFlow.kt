/*
 * Exposes the non-null max amount of a UI state flow; since a StateFlow never completes,
 * collecting this flow suspends until the caller is cancelled.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.model.Money
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class MaxAmountFlow(private val state: StateFlow<TransferViewModel.UiState>) : Flow<Money> {
    override suspend fun collect(collector: FlowCollector<Money>) {
        state.collect(MaxAmountCollector(collector))
    }
}

/*
 * Exposes the updateList flag of each UI state as a Boolean flow that never completes on its own,
 * because the source is a StateFlow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class UpdateListFlow(
    private val source: StateFlow<WalletSpotNewViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(UpdateListFlowCollector(collector))
    }
}

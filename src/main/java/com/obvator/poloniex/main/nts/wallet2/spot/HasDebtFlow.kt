/*
 * Exposes the hasDebt flag of each UI state as a Boolean flow, starting with the current state
 * when collection begins.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HasDebtFlow(
    private val source: StateFlow<WalletSpotNewViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasDebtFlowCollector(collector))
    }
}

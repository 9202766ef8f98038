/*
 * Exposes the enableEarnAutoSwitch flag of each UI state as a Boolean flow; collecting suspends
 * until cancelled, as a StateFlow never completes.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class EnableEarnAutoSwitchFlow(
    private val source: StateFlow<WalletSpotNewViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(EnableEarnAutoSwitchFlowCollector(collector))
    }
}

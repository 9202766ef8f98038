/*
 * Turns the UI-state StateFlow into a Boolean flow; each collect subscribes to the source through
 * a new LiquidatingFlowCollector that converts every state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LiquidatingFlow(
    private val source: StateFlow<WalletSpotNewViewModel.UiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LiquidatingFlowCollector(collector))
    }
}

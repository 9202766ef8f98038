/*
 * Forwards only the enableEarnAutoSwitch field of every received UI state, so equal flags from
 * differing states are still re-emitted.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.FlowCollector

class EnableEarnAutoSwitchFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<WalletSpotNewViewModel.UiState> {
    override suspend fun emit(value: WalletSpotNewViewModel.UiState) {
        downstream.emit(value.enableEarnAutoSwitch)
    }
}

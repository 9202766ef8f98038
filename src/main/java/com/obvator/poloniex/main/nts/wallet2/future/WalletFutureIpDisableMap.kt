/*
 * Turns each UiState from a StateFlow into its ipDisable flag. WalletFutureIpDisableMapCollector
 * maps each state it receives.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletFutureIpDisableMap(
    private val upstream: StateFlow<WalletFutureNewViewModel.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream is a StateFlow, so this call does not return until collection is cancelled.
        upstream.collect(WalletFutureIpDisableMapCollector(collector))
    }
}

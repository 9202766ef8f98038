/*
 * Turns each UiState from the StateFlow into its copyTradeAssets text, with null sent on as an
 * empty string. Collecting never ends by itself because a StateFlow never completes, so it runs
 * until the caller's coroutine is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CopyTradeAssetsFlow(
    private val upstream: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect(Downstream(collector))
    }

    private class Downstream(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<WalletOverviewNewViewModel.UiState> {
        override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
            // The same string is sent again whenever some other UiState field changes, since
            // repeats are not filtered out.
            return downstream.emit(value.copyTradeAssets.orEmpty())
        }

    }

}

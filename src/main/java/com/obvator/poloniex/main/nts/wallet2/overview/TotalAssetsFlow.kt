/*
 * Maps each UiState from the StateFlow to its totalAssets text, with null becoming an empty
 * string. The current state is delivered first, then each new distinct state, until the collecting
 * coroutine is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TotalAssetsFlow(
    private val upstream: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect call wraps the caller's collector in a new Downstream, so each subscriber
        // gets its own mapping.
        return upstream.collect(Downstream(collector))
    }

    private class Downstream(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<WalletOverviewNewViewModel.UiState> {
        override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
            return downstream.emit(value.totalAssets.orEmpty())
        }

    }

}

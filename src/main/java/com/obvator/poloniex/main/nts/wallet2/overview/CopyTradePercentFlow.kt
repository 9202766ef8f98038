/*
 * Maps each UiState from the StateFlow to its copyTradePercent text, with null becoming an empty
 * string. Collecting first delivers the current state, then each new distinct UiState, and only
 * stops when the collecting coroutine is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class CopyTradePercentFlow(
    private val upstream: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call wraps the caller's collector in its own Downstream, so several
        // collectors run side by side.
        return upstream.collect(Downstream(collector))
    }

    private class Downstream(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<WalletOverviewNewViewModel.UiState> {
        override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
            return downstream.emit(value.copyTradePercent.orEmpty())
        }

    }

}

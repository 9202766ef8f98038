/*
 * Turns the overview UI state into string flows: a function maps each state to its secondary
 * balance text, and a hand-written Flow class forwards each state's earn assets, with null
 * replaced by an empty string.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun initObserverMap11(uiState: StateFlow<WalletOverviewNewViewModel.UiState>) =
    uiState.map { it.secondaryBalanceText }

class InitObserverMap11(
    private val upstream: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Collection does not end by itself, because a StateFlow never completes; only cancelling
        // the collector stops it.
        return upstream.collect(Downstream(collector))
    }

    private class Downstream(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<WalletOverviewNewViewModel.UiState> {
        override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
            return downstream.emit(value.earnAssets.orEmpty())
        }

    }

}

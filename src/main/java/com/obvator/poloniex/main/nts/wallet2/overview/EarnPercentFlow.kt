/*
 * Maps every UiState from the StateFlow to its earnPercent text, so a collector sees an empty
 * string rather than null. Collecting suspends on the StateFlow until the coroutine is cancelled,
 * because a StateFlow never completes.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class EarnPercentFlow(
    private val upstream: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        return upstream.collect(Downstream(collector))
    }

    private class Downstream(
        private val downstream: FlowCollector<String>
    ) : FlowCollector<WalletOverviewNewViewModel.UiState> {
        override suspend fun emit(value: WalletOverviewNewViewModel.UiState) {
            // For example, a state whose earnPercent is null is sent as an empty string. Changes
            // to other fields send the same text again.
            return downstream.emit(value.earnPercent.orEmpty())
        }

    }

}

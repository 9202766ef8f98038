/*
 * Forwards each UI state's stop-refresh flag, so an equal flag repeats whenever other state fields
 * change.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import kotlinx.coroutines.flow.FlowCollector

class WalletEarnFragmentStopRefreshMapCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<WalletEarnNewViewModel.UiState> {
    override suspend fun emit(value: WalletEarnNewViewModel.UiState) {
        downstream.emit(value.stopRefresh)
    }
}

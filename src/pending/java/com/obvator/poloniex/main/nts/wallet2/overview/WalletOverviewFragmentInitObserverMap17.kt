/*
 * Maps the source StateFlow to the currency field of each state, emitting once for each distinct
 * state the StateFlow delivers.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletOverviewFragmentInitObserverMap17(
    private val source: StateFlow<WalletOverviewNewViewModel.UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(WalletOverviewFragmentInitObserverMap17Collector(collector))
    }
}

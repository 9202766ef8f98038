/*
 * Exposes a StateFlow of UI states as a flow of their text by collecting the source through a
 * collector that emits each state's text downstream. Because a StateFlow never completes,
 * collecting it runs until the caller's coroutine is cancelled.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewNewViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WalletOverviewFragmentInitObserverMap9(val source: StateFlow<UiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(WalletOverviewFragmentInitObserverMap9Collector(collector))
    }
}

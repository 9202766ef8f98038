/*
 * Wraps a UiState StateFlow as a Flow<String> of totalProfit text, routed through
 * InitObserverTotalProfitCollector.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InitObserverTotalProfitFlow(private val source: StateFlow<WalletGridFollowViewModel.UiState>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Suspends for as long as the collector's coroutine lives, because collecting a StateFlow
        // never ends on its own.
        source.collect(
            InitObserverTotalProfitCollector(
                downstream = collector,
            ),
        )
    }
}

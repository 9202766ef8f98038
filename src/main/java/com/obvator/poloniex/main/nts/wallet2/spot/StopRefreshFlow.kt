/*
 * Exposes the nullable stop-refresh flag from the wallet UI state as a separate flow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Flow类定义 **/
class StopRefreshFlow(private val source: StateFlow<WalletSpotNewViewModel.UiState>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // This call suspends until it is cancelled, because collecting a StateFlow never
        // completes.
        source.collect(
            StopRefreshFlowCollector(collector)
        )
    }
}

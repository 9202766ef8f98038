/*
 * Exposes the keep text from the wallet UI state as a separate string flow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Flow类定义 **/
class KeepStrFlow(private val source: StateFlow<WalletSpotNewViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // This call suspends until it is cancelled, because collecting a StateFlow never
        // completes.
        source.collect(
            KeepStrFlowCollector(collector)
        )
    }
}

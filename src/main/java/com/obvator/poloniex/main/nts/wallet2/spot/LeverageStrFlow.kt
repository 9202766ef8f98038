/*
 * Exposes the leverage text from the wallet UI state as a separate string flow.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Flow类定义 **/
class LeverageStrFlow(private val source: StateFlow<WalletSpotNewViewModel.UiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // This call suspends until it is cancelled, because collecting a StateFlow never
        // completes.
        source.collect(
            LeverageStrFlowCollector(collector)
        )
    }
}

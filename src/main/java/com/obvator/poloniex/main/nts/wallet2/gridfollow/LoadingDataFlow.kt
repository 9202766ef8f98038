/*
 * Exposes the loadingData flag of a UiState StateFlow as a Flow of Boolean values.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LoadingDataFlow(private val upstream: StateFlow<WalletGridFollowViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Upstream skips only equal consecutive UiStates, so the same flag can be emitted again
        // when another field changes.
        upstream.collect(LoadingDataCollector(collector))
    }
}

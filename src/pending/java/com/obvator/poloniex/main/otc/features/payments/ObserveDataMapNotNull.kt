/*
 * Flow that turns a stream of UiState into preview pairs by wrapping each downstream collector in
 * ObserveDataMapNotNullCollector.
 */
package com.obvator.poloniex.main.otc.features.payments

import com.obvator.poloniex.main.otc.features.viewmodel.AddPayMethodViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class ObserveDataMapNotNull(
    private val upstream: StateFlow<@JvmSuppressWildcards UiState>
) : Flow<Pair<Int, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        // Each collect starts a separate subscription to the StateFlow.
        upstream.collect(ObserveDataMapNotNullCollector(collector))
    }
}

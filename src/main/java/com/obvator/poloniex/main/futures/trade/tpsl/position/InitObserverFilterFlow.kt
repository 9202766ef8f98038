/*
 * Wraps a StateFlow of UI states so that collectors only see states carrying a placement result,
 * filtered through InitObserverFilterCollector.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class InitObserverFilterFlow(
    private val upstream: StateFlow<UiState>
) : Flow<UiState> {

    override suspend fun collect(collector: FlowCollector<UiState>) {
        // A StateFlow replays its current value, so a non-null placeOrderSuccess already held is
        // delivered at once, and this call suspends until the collector is cancelled.
        upstream.collect(InitObserverFilterCollector(collector))
    }
}

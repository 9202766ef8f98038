/*
 * Adapts a collector of booleans so it accepts UI states, passing on only each state's login flag,
 * once per received state.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import com.obvator.poloniex.main.futures.ralvovo.trader.viewmodel.TraderCenterViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveDataMappedCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<TraderCenterViewModel.UiState> {
    override suspend fun emit(value: TraderCenterViewModel.UiState) {
        downstream.emit(value.login)
    }
}

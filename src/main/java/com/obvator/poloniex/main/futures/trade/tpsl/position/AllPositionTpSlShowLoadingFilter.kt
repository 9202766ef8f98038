package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AllPositionTpSlShowLoadingFilter(private val upstream: StateFlow<UiState>) : Flow<UiState> {

    override suspend fun collect(collector: FlowCollector<UiState>) {
        upstream.collect {
            // Same state type as AllPositionTpSlOrdersFilter, gated on showLoading instead; states with it
            // null are dropped.
            if (it.showLoading != null) {
                collector.emit(it)
            }
        }
    }

}

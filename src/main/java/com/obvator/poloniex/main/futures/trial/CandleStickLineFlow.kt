/*
 * Exposes the candleSticksWS field of a UiState StateFlow as its own Flow by collecting the source
 * through a new CandleStickLineCollector for each downstream collector.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits each non-null candle stick line of the source state.
 */
class CandleStickLineFlow(
    private val sourceFlow: StateFlow<UiState>
) : Flow<CandleStickLineEntity> {

    override suspend fun collect(downstreamCollector: FlowCollector<CandleStickLineEntity>) {
        // StateFlow collection never completes on its own, so this suspends until the caller's
        // coroutine is cancelled; the current state is delivered first.
        sourceFlow.collect(
            collector = CandleStickLineCollector(downstreamCollector)
        )
    }
}

/*
 * Unwraps each UiState it receives and passes only its candleSticksWS line on to the wrapped
 * collector.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import kotlinx.coroutines.flow.FlowCollector

class CandleStickLineCollector(
    private val downstreamCollector: FlowCollector<CandleStickLineEntity>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // Null lines are skipped, and an equal line is still forwarded again whenever some other
        // UiState field changed.
        value.candleSticksWS?.let {
            downstreamCollector.emit(
                it
            )
        }
    }
}

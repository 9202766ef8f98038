/*
 * Exposes the current price pair of each futures grid state as a flow, skipping any state whose
 * price is null.
 */
package com.obvator.poloniex.main.strategy.create

import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal

class FuturesGridCurrentPriceFlow(private val upstream: StateFlow<FuturesGridViewModel.UiState>) : Flow<Pair<BigDecimal, BigDecimal>> {

    override suspend fun collect(collector: FlowCollector<Pair<BigDecimal, BigDecimal>>) {
        // Collection never completes by itself, because a StateFlow never completes.
        upstream.collect(FuturesGridCurrentPriceFlowCollector(collector))
    }

}

/*
 * Exposes the StateFlow of position TP/SL UI states as a Flow that passes on only the states whose
 * symbolPriceInfo is non-null.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePositionTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SymbolPriceInfoFilter(
    private val upstream: StateFlow<FuturePositionTpSlViewModel.UiState>
) : Flow<FuturePositionTpSlViewModel.UiState> {

    override suspend fun collect(collector: FlowCollector<FuturePositionTpSlViewModel.UiState>) {
        // Suspends until cancelled, since collecting a StateFlow never completes normally.
        upstream.collect(SymbolPriceInfoFilterCollector(collector))
    }
}

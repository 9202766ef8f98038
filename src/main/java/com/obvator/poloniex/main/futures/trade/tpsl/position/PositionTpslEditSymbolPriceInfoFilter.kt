/*
 * Forwards only FuturesPositionTpslEditViewModel states whose symbolPriceInfo is non-null; the
 * rest are dropped.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturesPositionTpslEditViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PositionTpslEditSymbolPriceInfoFilter(private val upstream: StateFlow<UiState>) : Flow<UiState> {

    override suspend fun collect(collector: FlowCollector<UiState>) {
        // StateFlow skips states equal to the last one, so a repeated identical state is never
        // emitted twice in a row.
        upstream.collect {

            if (it.symbolPriceInfo != null) {

                collector.emit(it)
            }
        }
    }

}

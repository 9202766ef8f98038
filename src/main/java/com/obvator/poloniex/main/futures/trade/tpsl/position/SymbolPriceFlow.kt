/*
 * Exposes each UiState's non-null symbolPriceInfo as a Flow by wrapping the caller's collector in
 * SymbolPriceCollector on every collection.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePositionTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SymbolPriceFlow(
    private val upstream: Flow<FuturePositionTpSlViewModel.UiState>
) : Flow<FutureSymbolPrice> {

    override suspend fun collect(collector: FlowCollector<FutureSymbolPrice>) {
        // States with null price info are skipped.
        upstream.collect(SymbolPriceCollector(collector))
    }
}

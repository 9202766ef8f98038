/*
 * Turns a stream of UI states into a stream of symbol info, passing on each non-null symbolInfo
 * and skipping states without one.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WeldaNiaHistoryObserveDataMapNotNull(private val upstream: StateFlow<WeldaNiaViewModel.UiState>) :
    Flow<SymbolInfo> {

    override suspend fun collect(collector: FlowCollector<SymbolInfo>) {
        upstream.collect {
            // A null symbolInfo emits nothing, and since StateFlow collection never completes,
            // neither does this one.
            it.symbolInfo?.also{collector.emit(it)}
        }
    }
}

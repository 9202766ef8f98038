/*
 * Turns a flow of UiState values into a flow of their position lists, and skips states whose list
 * is null.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import kotlinx.coroutines.flow.FlowCollector

class PositionListCollector<T>(val downstream: FlowCollector<List<*>>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as FuturesSelleZaPositionViewModel.UiState).positionList?.let {
            downstream.emit(it)
        }
    }
}

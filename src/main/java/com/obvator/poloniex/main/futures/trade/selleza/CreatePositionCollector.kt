/*
 * Filters incoming UI states and passes each non-null create-position bean to the wrapped
 * downstream collector.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.velrivex.poloniex.domain.model.FuturesSelleZaCreatePositionBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只向下游传递非空的开仓数据
 */
class CreatePositionCollector<T>(
    private val downstream: FlowCollector<FuturesSelleZaCreatePositionBean>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as FuturesSelleZaViewModel.UiState).createPositionBean?.let {
            downstream.emit(it)
        }
    }

}

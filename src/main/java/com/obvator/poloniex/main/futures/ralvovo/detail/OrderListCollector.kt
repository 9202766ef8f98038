/*
 * Adapts a collector of order lists so it can collect view model UI states, passing on only each
 * state's non-null orderList.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel.CTOrderDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class OrderListCollector(private val downstream: FlowCollector<List<CTTraderFillBean>>) :
    FlowCollector<CTOrderDetailViewModel.UiState> {

    // Forwards the state's order list, skipping states without one.
    override suspend fun emit(value: CTOrderDetailViewModel.UiState) {
        // Because null lists are dropped here, downstream never receives null.
        value.orderList?.let { downstream.emit(it) }
    }
}

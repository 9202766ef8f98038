/*
 * Exposes the order lists held in a UI state flow as a flow of their own; each collector is
 * wrapped in an OrderListCollector, which drops states lacking a list.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.velrivex.poloniex.domain.model.CTTraderFillBean
import com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel.CTOrderDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class OrderListFlow(private val upstream: StateFlow<CTOrderDetailViewModel.UiState>) :
    Flow<List<CTTraderFillBean>> {

    override suspend fun collect(collector: FlowCollector<List<CTTraderFillBean>>) {
        // Collecting a StateFlow never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        upstream.collect(OrderListCollector(collector))
    }
}

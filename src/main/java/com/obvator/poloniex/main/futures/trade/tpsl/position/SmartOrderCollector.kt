package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import kotlinx.coroutines.flow.FlowCollector

class SmartOrderCollector(
    private val downstream: FlowCollector<List<SmartOrderDetailBean>>
) : FlowCollector<FuturePartPositionTpSlViewModel.UiState> {

    /**
     * Emits non-null orders for every state, repeated or empty lists included, suspending until downstream
     * handles them.
     */
    override suspend fun emit(value: FuturePartPositionTpSlViewModel.UiState) {
        value.orders?.let { downstream.emit(it) }
    }
}

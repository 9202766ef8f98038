/*
 * Turns a stream of UiState into order lists by collecting upstream through SmartOrderCollector,
 * which skips states whose orders are null.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePartPositionTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmartOrderFlow(
    private val upstream: Flow<FuturePartPositionTpSlViewModel.UiState>
) : Flow<List<SmartOrderDetailBean>> {

    override suspend fun collect(collector: FlowCollector<List<SmartOrderDetailBean>>) {
        // Each collect call starts a new upstream collection.
        upstream.collect(SmartOrderCollector(collector))
    }
}

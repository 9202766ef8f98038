/*
 * Passes each UiState's kuMexInfo downstream only when it is non-null, so states without it emit
 * nothing.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.flow.FlowCollector

internal class MapNotNullKuMexCollector(val downstream: FlowCollector<KuMexInfo>) : FlowCollector<StrategyBotOpenOrderViewModel.UiState> {
    override suspend fun emit(value: StrategyBotOpenOrderViewModel.UiState) {
        value.kuMexInfo?.let { downstream.emit(it) }
    }
}

/*
 * Forwards the aiParameter of each UiState it receives to a GridAiParameter collector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.GridAiParameter
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class AiParameterCollector(private val downstream: FlowCollector<GridAiParameter>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // A null aiParameter emits nothing, so downstream only ever sees non-null values.
        value.aiParameter?.also { downstream.emit(it) }
    }
}

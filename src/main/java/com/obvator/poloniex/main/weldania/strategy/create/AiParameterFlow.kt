/*
 * Exposes a StateFlow of UiState as a Flow of its non-null GridAiParameter values by collecting
 * the source through AiParameterCollector.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.GridAiParameter
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AiParameterFlow(private val source: StateFlow<UiState>) : Flow<GridAiParameter> {
    override suspend fun collect(collector: FlowCollector<GridAiParameter>) {
        // StateFlow collection never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        source.collect(AiParameterCollector(collector))
    }
}

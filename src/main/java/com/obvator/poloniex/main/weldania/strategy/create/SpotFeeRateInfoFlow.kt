/*
 * Exposes the fee-rate field of the view model's UI state as a separate flow that carries only its
 * non-null values.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SpotFeeRateInfoFlow(
    private val stateFlow: StateFlow<WeldaNiaStrategyViewModel.UiState>
) : Flow<SpotFeeRateInfo> {

    override suspend fun collect(collector: FlowCollector<SpotFeeRateInfo>) {
        // A StateFlow never completes, so this suspends until the collector is cancelled; a state
        // whose fee rate is null emits nothing.
        stateFlow.collect { uiState ->
            uiState.spotFeeRateInfo?.let { info -> collector.emit(info) }
        }
    }

}

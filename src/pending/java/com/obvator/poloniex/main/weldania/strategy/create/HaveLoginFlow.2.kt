/*
 * Narrows the view model's UI state to its login flag, emitting true or false and skipping any
 * state where the flag is null.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class HaveLoginFlow(
    private val stateFlow: StateFlow<WeldaNiaStrategyViewModel.UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Every new state re-emits the flag, even when the flag itself has not changed.
        stateFlow.collect { uiState ->
            uiState.haveLogin?.let { haveLogin -> collector.emit(haveLogin) }
        }
    }

}

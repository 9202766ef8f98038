/*
 * Forwards each UiState's haveLogin flag to a Boolean collector and skips states where the flag is
 * null.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class HaveLoginCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        value.haveLogin?.also { downstream.emit(it) }
    }
}

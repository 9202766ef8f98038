/*
 * Turns the view model's UI state stream into a stream of order counts. It emits each non-null
 * orderNum and skips states without one.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WeldaNiaRunningStrategyFragmentOrderNumFlow(
  private val upstream: StateFlow<WeldaNiaRunningStrategyViewModel.UiState>,
) : Flow<Int> {
  override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect { state ->
        val count = state.orderNum
        // A null count ends only this lambda call. Later states are still collected.
        count ?: return@collect
        collector.emit(count)
    }
  }
}

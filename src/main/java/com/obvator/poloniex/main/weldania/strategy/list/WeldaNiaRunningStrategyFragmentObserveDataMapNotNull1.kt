/*
 * Turns the view model's UI state stream into a stream of strategy lists. It emits each state's
 * non-null showData and drops states where showData is null.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaRunningStrategyViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class WeldaNiaRunningStrategyFragmentObserveDataMapNotNull1(
  private val upstream: StateFlow<WeldaNiaRunningStrategyViewModel.UiState>,
) : Flow<List<SpotStrategyListItem>> {
  override suspend fun collect(collector: FlowCollector<List<SpotStrategyListItem>>) {
    upstream.collect { state ->
        val strategy = state.showData ?: return@collect
        collector.emit(strategy)
    }
  }
}

/*
 * Presents the detail view model's UI state as a Flow of StrategyDetail, handing every state the
 * StateFlow emits to a StrategyDetailCollector wrapped around the downstream collector.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class StrategyDetailFlow(
  private val source: StateFlow<StrategyBotDetailViewModel.UiState>
) : Flow<StrategyDetail> {

  override suspend fun collect(collector: FlowCollector<StrategyDetail>) {
    return source.collect(StrategyDetailCollector(collector))
  }

}

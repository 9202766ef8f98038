/*
 * Presents the detail view model's UI state as a flow of open-order returns by collecting it
 * through OrderReturnCollector.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class OrderReturnFlow(
  private val source: StateFlow<StrategyBotDetailViewModel.UiState>
) : Flow<StrategyOpenOrderReturn> {

  override suspend fun collect(collector: FlowCollector<StrategyOpenOrderReturn>) {
    // A StateFlow never completes, so this suspends until the collecting coroutine is cancelled.
    return source.collect(OrderReturnCollector(collector))
  }

}

/*
 * Adapts a collector of open-order returns to take detail-screen UI states, forwarding each
 * state's orderReturn and skipping states where it is null.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyOpenOrderReturn
import kotlinx.coroutines.flow.FlowCollector

class OrderReturnCollector<T>(
  private val collector: FlowCollector<StrategyOpenOrderReturn>
) : FlowCollector<T> {

  override suspend fun emit(value: T) {
    // A value that is not a UiState makes this cast throw.
    val orderReturn = (value as StrategyBotDetailViewModel.UiState).orderReturn
    orderReturn?.let { collector.emit(it) }
  }

}

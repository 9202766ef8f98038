/*
 * Computes a trigger price from each UI state and forwards it only when calculateTriggerPrice
 * returns a non-null value.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.FlowCollector

class TriggerPriceCollector(
  private val downstream: FlowCollector<Double>
) : FlowCollector<StrategyInvestViewModel.UiState> {

  override suspend fun emit(value: StrategyInvestViewModel.UiState) {
    value.calculateTriggerPrice()?.let { downstream.emit(it) }
  }
}

/*
 * Passes each UI state's balance to the wrapped collector and skips states with no balance;
 * BalanceFlow attaches it to the state flow.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.KuMexBalance
import kotlinx.coroutines.flow.FlowCollector

class BalanceCollector(
  private val downstream: FlowCollector<KuMexBalance>
) : FlowCollector<StrategyInvestViewModel.UiState> {

  override suspend fun emit(value: StrategyInvestViewModel.UiState) {
    value.balance?.let { downstream.emit(it) }
  }
}

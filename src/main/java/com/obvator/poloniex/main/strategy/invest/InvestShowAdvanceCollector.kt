/*
 * Maps each UI state to its showAdvance flag and always forwards it, since the flag is never null
 * here, unlike the balance and agreement values.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.FlowCollector

class InvestShowAdvanceCollector(
  private val downstream: FlowCollector<Boolean>
) : FlowCollector<StrategyInvestViewModel.UiState> {

  override suspend fun emit(value: StrategyInvestViewModel.UiState) {
    downstream.emit(value.showAdvance)
  }
}

/*
 * Exposes the showAdvance flag of the UI state flow as its own flow, collecting upstream through
 * InvestShowAdvanceCollector.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InvestShowAdvanceFlow(
  private val upstream: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(InvestShowAdvanceCollector(collector))
  }
}

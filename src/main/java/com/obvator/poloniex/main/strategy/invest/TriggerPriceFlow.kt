/*
 * Exposes the trigger price derived from the UI state flow as a flow through
 * TriggerPriceCollector; like the other flows here, its collection never ends on its own.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TriggerPriceFlow(
  private val upstream: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<Double> {

  override suspend fun collect(collector: FlowCollector<Double>) {
    upstream.collect(TriggerPriceCollector(collector))
  }
}

/*
 * Exposes the UI state flow's agreement flag through SignAgreementCollector; equal flags can
 * repeat, because StateFlow only skips states that are equal as a whole.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class SignAgreementFlow(
  private val upstream: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<Boolean> {

  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(SignAgreementCollector(collector))
  }
}

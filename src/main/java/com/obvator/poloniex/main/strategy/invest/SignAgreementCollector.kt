/*
 * Forwards each UI state's hasSignAgreement value to the wrapped collector only when it is
 * non-null, so states with no value emit nothing.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.FlowCollector

class SignAgreementCollector(
  private val downstream: FlowCollector<Boolean>
) : FlowCollector<StrategyInvestViewModel.UiState> {

  override suspend fun emit(value: StrategyInvestViewModel.UiState) {
    value.hasSignAgreement?.let { downstream.emit(it) }
  }
}

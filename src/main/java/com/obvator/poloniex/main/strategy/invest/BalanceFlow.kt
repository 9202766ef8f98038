/*
 * Turns the UI state flow into a flow of balances by collecting it through BalanceCollector, so
 * upstream is collected once for each collector of this flow.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.KuMexBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BalanceFlow(
  private val upstream: StateFlow<StrategyInvestViewModel.UiState>
) : Flow<KuMexBalance> {

  override suspend fun collect(collector: FlowCollector<KuMexBalance>) {
    // StateFlow collection never ends normally, so this call suspends until the collecting
    // coroutine is cancelled.
    upstream.collect(BalanceCollector(collector))
  }
}

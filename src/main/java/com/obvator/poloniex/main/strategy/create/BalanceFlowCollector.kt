/*
 * Unwraps each UiState's balance for the downstream collector and skips states whose balance is
 * null.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.model.KuMexBalance
import kotlinx.coroutines.flow.FlowCollector

class BalanceFlowCollector(
    private val downstream: FlowCollector<KuMexBalance>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        // An unchanged balance is emitted again whenever another UiState field changes.
        value.balance?.let { downstream.emit(it) }
    }

}

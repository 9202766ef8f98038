/*
 * Forwards hasSignAgreement from each UiState downstream and drops states where it is null, so
 * subscribers see only true or false.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.FlowCollector

class HasSignAgreementFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<StrategyCreateViewModel.UiState> {

    override suspend fun emit(value: StrategyCreateViewModel.UiState) {
        value.hasSignAgreement?.let { downstream.emit(it) }
    }

}

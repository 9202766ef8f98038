package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.FlowCollector

class StrategyInvestEnabledCollector(
    @JvmField val downstream: FlowCollector<Boolean>
) : FlowCollector<StrategyInvestViewModel.UiState> {

    override suspend fun emit(value: StrategyInvestViewModel.UiState) {
        // True when a rank item is loaded, the agreement is accepted,
        // an amount is entered and there is no top message to show.
        val enabled = if (value.detail != null && (value.hasSignAgreement == true || value.agreementChecked)) {
            val amount = value.investAmount
            // An empty amount string counts the same as a null one.
            if (amount != null && amount.length > 0) {
                val message = value.investTopMessage()
                // A null and an empty top message both mean nothing blocks the action.
                message == null || message.length == 0
            } else {
                false
            }
        } else {
            false
        }
        downstream.emit(enabled)
    }
}

/*
 * Forwards each UI state's maxAmount to a non-null Money collector and skips states whose
 * maxAmount is null instead of emitting anything.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.model.Money
import kotlinx.coroutines.flow.FlowCollector

class MaxAmountCollector(private val downstream: FlowCollector<Money>) : FlowCollector<TransferViewModel.UiState> {

    override suspend fun emit(value: TransferViewModel.UiState) {
        value.maxAmount?.also { downstream.emit(it) }
    }
}

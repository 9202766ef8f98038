/*
 * Adapts a collector of UI states into one of nullable available amounts, passing each state's
 * availableAmount downstream, nulls included.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.model.Money
import kotlinx.coroutines.flow.FlowCollector

class AvailableAmountCollector(private val downstream: FlowCollector<Money?>) : FlowCollector<TransferViewModel.UiState> {

    override suspend fun emit(value: TransferViewModel.UiState) {
        downstream.emit(value.availableAmount)
    }
}

/*
 * Takes csTicketBean from each UiState and forwards it only when it is present. A state without a
 * ticket produces no emission, so downstream sees nothing until a ticket appears.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.CsTicketBean
import com.obvator.poloniex.main.me.cs.CustomerServiceViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class NonNullTicketCollector(
    private val downstream: FlowCollector<CsTicketBean>,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        value.csTicketBean?.let {
            downstream.emit(it)
        }
    }
}

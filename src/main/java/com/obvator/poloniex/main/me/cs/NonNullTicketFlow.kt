/*
 * Exposes the non-null CsTicketBean values of a UiState StateFlow as their own flow through
 * NonNullTicketCollector. Two states in a row that carry an equal ticket but differ in other
 * fields both pass, so repeated tickets can reach the collector.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.poloniex.domain.model.CsTicketBean
import com.obvator.poloniex.main.me.cs.CustomerServiceViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NonNullTicketFlow(
    private val upstream: StateFlow<UiState>,
) : Flow<CsTicketBean> {

    override suspend fun collect(collector: FlowCollector<CsTicketBean>) {
        upstream.collect(NonNullTicketCollector(collector))
    }
}

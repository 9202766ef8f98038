/*
 * Turns a MeVM.UiState stream into a cold Customer stream; each collect subscribes to the source
 * afresh through a CustomerFlowCollector.
 */
package com.obvator.poloniex.main.me

import com.velrivex.poloniex.domain.model.Customer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerFlow(private val source: Flow<MeVM.UiState>) : Flow<Customer> {

    override suspend fun collect(collector: FlowCollector<Customer>) {
        source.collect(CustomerFlowCollector(collector))
    }
}

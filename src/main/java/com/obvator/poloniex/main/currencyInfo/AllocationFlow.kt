/*
 * Presents a flow of nullable allocations as a flow of allocations. Every collection goes through
 * AllocationCollector, which filters out the nulls.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.Allocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllocationFlow(private val upstream: Flow<Allocation?>) : Flow<Allocation> {
    override suspend fun collect(collector: FlowCollector<Allocation>) {
        upstream.collect(AllocationCollector(collector))
    }
}

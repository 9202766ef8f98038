/*
 * Passes each non-null allocation on to the wrapped downstream collector and drops null values, so
 * downstream only ever receives allocations.
 */
package com.obvator.poloniex.main.currencyInfo

import com.velrivex.poloniex.domain.model.token.Allocation
import kotlinx.coroutines.flow.FlowCollector

class AllocationCollector(private val downstream: FlowCollector<Allocation>) : FlowCollector<Allocation?> {

    override suspend fun emit(value: Allocation?) {
        value?.let {
            downstream.emit(it)
        }
    }
}

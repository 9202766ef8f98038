package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.FlowCollector

// Forwards only non-null values to the downstream collector.
class FilteredStringCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<String?> {
    /**
     * Null values are dropped without signal, so an upstream of only nulls reaches downstream as
     * no emissions.
     */
    override suspend fun emit(value: String?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}

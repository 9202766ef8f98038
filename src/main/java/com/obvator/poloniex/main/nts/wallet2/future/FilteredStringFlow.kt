/*
 * Wraps a nullable string flow so that every collection goes through FilteredStringCollector,
 * which drops null values.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredStringFlow(
    private val upstream: Flow<String?>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilteredStringCollector(collector))
    }
}

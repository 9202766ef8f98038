/*
 * Wraps a UiState StateFlow as a nullable Boolean flow, passing each state through
 * StopFreshCollector so that null stopFresh values still reach the collector.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class StopFreshFlow(
    private val upstream: StateFlow<C2CListViewModel.UiState>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(StopFreshCollector(collector))
    }
}

/*
 * Adapts a UiState StateFlow into a flow of C2CListItem lists by collecting the upstream through
 * ShowDataCollector.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ShowDataFlow(
    private val upstream: StateFlow<C2CListViewModel.UiState>
) : Flow<List<C2CListItem>> {
    override suspend fun collect(collector: FlowCollector<List<C2CListItem>>) {
        // StateFlow collection never completes normally, so this call suspends until the
        // collecting coroutine is cancelled.
        upstream.collect(ShowDataCollector(collector))
    }
}

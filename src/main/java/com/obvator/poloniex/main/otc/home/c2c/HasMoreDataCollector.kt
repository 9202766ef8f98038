/*
 * Forwards the hasMoreData field of each UiState to a Boolean collector, skipping any state in
 * which that field is null.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class HasMoreDataCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<C2CListViewModel.UiState> {
    override suspend fun emit(value: C2CListViewModel.UiState) {
        value.hasMoreData?.let {
            downstream.emit(it)
        }
    }
}

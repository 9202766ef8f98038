/*
 * Forwards the showData list of each UiState to a list collector, so states whose showData is null
 * emit nothing downstream.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class ShowDataCollector(
    private val downstream: FlowCollector<List<C2CListItem>>
) : FlowCollector<C2CListViewModel.UiState> {
    override suspend fun emit(value: C2CListViewModel.UiState) {
        value.showData?.let {
            downstream.emit(it)
        }
    }
}

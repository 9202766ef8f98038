/*
 * Forwards each UiState's loadingAnim to the downstream collector and skips states where it is
 * null, so downstream receives only non-null Booleans.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import kotlinx.coroutines.flow.FlowCollector

class C2CListFragmentMapNotNullCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<C2CListViewModel.UiState> {
    override suspend fun emit(value: C2CListViewModel.UiState) {
        value.loadingAnim?.let { downstream.emit(it) }
    }
}

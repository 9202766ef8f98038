/*
 * Forwards the stopFresh value of each UiState downstream, null included, unlike the collectors
 * above that drop nulls.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class StopFreshCollector(
    private val downstream: FlowCollector<Boolean?>
) : FlowCollector<C2CListViewModel.UiState> {
    override suspend fun emit(value: C2CListViewModel.UiState) {
        downstream.emit(value.stopFresh)
    }
}

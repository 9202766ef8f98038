/*
 * Exposes the loadingAnim values of a UiState StateFlow as a Flow of Boolean. Each collect call
 * subscribes to the source and wraps the caller's collector in the null-skipping collector.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class C2CListFragmentMapNotNullFlow(private val source: StateFlow<C2CListViewModel.UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(C2CListFragmentMapNotNullCollector(collector))
    }
}

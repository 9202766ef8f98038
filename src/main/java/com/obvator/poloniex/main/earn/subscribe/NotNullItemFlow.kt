/*
 * Turns the UI state StateFlow into a Flow of product items by collecting it through
 * NotNullItemCollector. Because a StateFlow never completes, collect suspends until the caller is
 * cancelled.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class NotNullItemFlow(
    val flow: StateFlow<SpotEarnSubscribeVM.UiState>,
) : Flow<SpotEarnProductItem> {
    override suspend fun collect(collector: FlowCollector<SpotEarnProductItem>) {
        flow.collect(NotNullItemCollector(collector))
    }
}

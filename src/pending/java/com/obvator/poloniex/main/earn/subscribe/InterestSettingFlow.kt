/*
 * Turns the view model's state flow into a flow of interest setting strings: collecting it
 * collects the source through InterestSettingCollector, one string per state.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class InterestSettingFlow(
    private val source: StateFlow<SpotEarnSubscribeVM.UiState>
) : Flow<String> {
    override suspend fun collect(downstream: FlowCollector<String>) {
        source.collect(InterestSettingCollector(downstream))
    }
}

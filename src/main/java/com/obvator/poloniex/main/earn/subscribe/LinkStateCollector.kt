/*
 * Adapts a UI state collector into one that forwards only each state's available amount
 * downstream.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.FlowCollector

internal class LinkStateCollector(
    val downstream: FlowCollector<String?>
) : FlowCollector<SpotEarnSubscribeVM.UiState> {

    override suspend fun emit(value: SpotEarnSubscribeVM.UiState) {
        downstream.emit(value.available)
    }
}

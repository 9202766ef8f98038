/*
 * Wraps a downstream trader-list collector so that it can receive follower-center UI states,
 * forwarding only each state's trader list.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter
import kotlinx.coroutines.flow.FlowCollector

internal class TraderListCollector constructor(
    private val downstream: FlowCollector<List<FuturesCTPnlAdapter.PnlItem>>,
) : FlowCollector<FuturesCTFollowerCenterVM.UiState> {
    override suspend fun emit(value: FuturesCTFollowerCenterVM.UiState) {
        // Null lists are skipped rather than emitted, so downstream only receives real lists.
        if (value.traderList != null) {
            downstream.emit(value.traderList)
        }
    }
}

/*
 * Exposes the trader lists held in a UI-state StateFlow as a Flow, by wrapping each caller's
 * collector before subscribing to the source.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.obvator.poloniex.main.futures.ralvovo.adatper.FuturesCTPnlAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class TraderListFlow constructor(
    private val source: StateFlow<FuturesCTFollowerCenterVM.UiState>
) : Flow<List<FuturesCTPnlAdapter.PnlItem>> {
    override suspend fun collect(collector: FlowCollector<List<FuturesCTPnlAdapter.PnlItem>>) {
        // StateFlow collection never completes on its own, so this suspends until the caller's
        // coroutine is cancelled.
        source.collect(TraderListCollector(collector))
    }
}

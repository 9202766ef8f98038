package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits the item list of each state, skipping states that have no list.
 */
fun StateFlow<BrilavoHomeViewmodel.UiState>.mapNotNullFlow(): Flow<List<BrilavoHomeListItem>> {
    // Each collect subscribes to the StateFlow again, and it never ends by itself because a
    // StateFlow never completes. Cancelling the collecting coroutine stops it.
    val upstream: Flow<BrilavoHomeViewmodel.UiState> = this
    return object : Flow<List<BrilavoHomeListItem>> {
        override suspend fun collect(collector: FlowCollector<List<BrilavoHomeListItem>>) {
            upstream.collect(BrilavoHomeMapNotNullCollector(collector))
        }
    }
}

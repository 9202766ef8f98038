/*
 * Adapts the follower center UI state flow into a flow of just its trader account info.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.TraderAccountInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class AccountInfoFlow(private val source: StateFlow<FuturesCTFollowerCenterVM.UiState>) : Flow<TraderAccountInfo> {
    override suspend fun collect(collector: FlowCollector<TraderAccountInfo>) {
        // States with null info are skipped, not emitted.
        source.collect { it.traderAccountInfo?.let { collector.emit(it) } }
    }
}

package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.TraderAccountInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Re-emits the trader account info from each collected screen state and skips states where it is
 * null; because a StateFlow never completes, collect suspends until its coroutine is cancelled.
 */
class TraderAccountInfoFlow(
    private val upstream: StateFlow<FuturesCTFollowerConfigVM.UiState>
) : Flow<TraderAccountInfo> {
    override suspend fun collect(collector: FlowCollector<TraderAccountInfo>) {
        upstream.collect { state ->
            state.traderAccountInfo?.let { collector.emit(it) }
        }
    }
}

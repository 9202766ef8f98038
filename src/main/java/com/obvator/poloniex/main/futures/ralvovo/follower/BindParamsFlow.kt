package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.BindParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Re-emits the bind parameters from each screen state it collects and skips states without them;
 * since a StateFlow never completes, collect suspends until cancelled.
 */
class BindParamsFlow(
    private val upstream: StateFlow<FuturesCTFollowerConfigVM.UiState>
) : Flow<BindParams> {
    override suspend fun collect(collector: FlowCollector<BindParams>) {
        upstream.collect { state ->
            state.bindParams?.let { collector.emit(it) }
        }
    }
}

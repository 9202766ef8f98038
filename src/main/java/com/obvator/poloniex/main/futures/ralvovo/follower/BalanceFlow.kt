/*
 * Re-emits the balance from each screen state it collects and skips states whose balance is null;
 * since a StateFlow never completes, collect suspends until cancelled.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.poloniex.domain.model.BalanceV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BalanceFlow(
    private val upstream: StateFlow<FuturesCTFollowerConfigVM.UiState>
) : Flow<BalanceV2> {
    override suspend fun collect(collector: FlowCollector<BalanceV2>) {
        upstream.collect { state ->
            state.balance?.let { collector.emit(it) }
        }
    }
}

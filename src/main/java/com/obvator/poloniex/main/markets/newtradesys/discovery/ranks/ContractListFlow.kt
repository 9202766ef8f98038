/*
 * Exposes just the contract list from the rank list UI state as its own flow. Each collector
 * subscribes to the upstream StateFlow, skips states whose contractList is null, and emits the
 * list typed as FutureMarketBean.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.futures.market.FutureMarketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class ContractListFlow(private val upstream: StateFlow<RankListViewModel.UiState>) : Flow<List<FutureMarketBean>> {
    override suspend fun collect(collector: FlowCollector<List<FutureMarketBean>>) {
        // A StateFlow never completes, so this suspends until the collecting coroutine is
        // cancelled; the same list is emitted again whenever another state field changes.
        upstream.collect { state ->
            state.contractList?.also {
                @Suppress("UNCHECKED_CAST")
                collector.emit(it as List<FutureMarketBean>)
            }
        }
    }
}

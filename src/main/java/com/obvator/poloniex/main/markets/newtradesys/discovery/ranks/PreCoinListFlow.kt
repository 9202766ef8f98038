package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.obvator.poloniex.main.markets.newtradesys.bean.PreCoinBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Emits the pre-coin list of each UI state, skipping states without one.
class PreCoinListFlow(
    private val source: StateFlow<RankListViewModel.UiState>
) : Flow<List<PreCoinBean>> {

    override suspend fun collect(collector: FlowCollector<List<PreCoinBean>>) {
        // Never completes, since a StateFlow never does; intermediate states may be conflated away
        // while emit suspends.
        source.collect { state ->
            state.preCoinList?.let { collector.emit(it) }
        }
    }

}

/*
 * Projects the KuMexInfo out of the strategy-creation UiState. Collecting subscribes upstream
 * through a KuMexInfoFlowCollector and never returns normally, because a StateFlow never
 * completes.
 */
package com.obvator.poloniex.main.strategy.create

import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class KuMexInfoFlow(
    private val upstream: StateFlow<StrategyCreateViewModel.UiState>
) : Flow<KuMexInfo> {

    override suspend fun collect(collector: FlowCollector<KuMexInfo>) =
        upstream.collect(KuMexInfoFlowCollector(collector))

}

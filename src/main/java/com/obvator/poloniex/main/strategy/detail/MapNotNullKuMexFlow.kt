/*
 * Exposes a StateFlow of UiState as a Flow of KuMexInfo. Each collect subscribes to the source
 * through MapNotNullKuMexCollector, which skips states whose kuMexInfo is null.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

private class MapNotNullKuMexFlow(val source: StateFlow<StrategyBotOpenOrderViewModel.UiState>) : Flow<KuMexInfo> {
    override suspend fun collect(collector: FlowCollector<KuMexInfo>) {
        source.collect(MapNotNullKuMexCollector(collector))
    }
}

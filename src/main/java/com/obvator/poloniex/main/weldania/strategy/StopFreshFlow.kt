/*
 * Exposes the stopFresh flag of a UiState StateFlow as a Flow of Boolean by wrapping each
 * collector.
 */
package com.obvator.poloniex.main.weldania.strategy

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 停止新单变化流，从UI状态流中提取停止新单状态变化。
 */
class StopFreshFlow(
    private val upstream: StateFlow<UiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // StateFlow collection only ends by cancellation, so this call never returns normally.
        upstream.collect(StopFreshCollector(collector))
    }
}

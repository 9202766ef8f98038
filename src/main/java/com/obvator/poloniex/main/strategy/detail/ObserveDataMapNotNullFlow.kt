/*
 * Turns the detail ViewModel's UiState StateFlow into a flow of StrategyDetail that skips states
 * whose bot is null.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * 监听 ViewModel 的 UiState
 */
class ObserveDataMapNotNullFlow(
        private val upstream: StateFlow<StrategyBotDetailViewModel.UiState>
) : Flow<StrategyDetail> {

    override suspend fun collect(collector: FlowCollector<StrategyDetail>) {
        // This never completes by itself, because collecting a StateFlow does not end.
        upstream.collect(ObserveDataMapNotNullCollector(collector))
    }

}

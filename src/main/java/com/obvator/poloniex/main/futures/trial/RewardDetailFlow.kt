/*
 * Turns a UiState StateFlow into a Flow of RewardDetail by collecting the source through a
 * RewardDetailCollector that wraps the downstream collector.
 */
package com.obvator.poloniex.main.futures.trial

import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Emits each non-null reward detail of the source state.
 */
class RewardDetailFlow(
    private val sourceFlow: StateFlow<UiState>
) : Flow<RewardDetail> {

    override suspend fun collect(downstreamCollector: FlowCollector<RewardDetail>) {
        // Each collect call starts its own source collection, which runs until the caller's
        // coroutine is cancelled.
        sourceFlow.collect(
            collector = RewardDetailCollector(downstreamCollector)
        )
    }
}

/*
 * Forwards the rewardDetail of each received UiState to the wrapped RewardDetail collector.
 */
package com.obvator.poloniex.main.futures.trial

import com.velrivex.poloniex.domain.model.reward.RewardDetail
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class RewardDetailCollector(
    private val downstreamCollector: FlowCollector<RewardDetail>
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // States without a reward detail emit nothing, so downstream only ever sees non-null
        // values.
        value.rewardDetail?.let {
            downstreamCollector.emit(
                it
            )
        }
    }
}

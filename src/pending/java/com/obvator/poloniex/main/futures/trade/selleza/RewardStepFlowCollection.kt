/*
 * Collects the reward-step flow into a RewardStepCollector, so each step triggers tracking and the
 * dialog until collection ends or is cancelled.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.velrivex.poloniex.domain.model.MyGiftStepBean
import kotlinx.coroutines.flow.Flow

/**
 * 收集奖励步骤数据
 */
class RewardStepFlowCollection(
    private val flow: Flow<MyGiftStepBean>,
    private val fragment: FuturesSelleZaFragment
) {
    suspend fun run() {
        flow.collect(RewardStepCollector(fragment))
    }
}

/*
 * Runs reward-step collection through repeatOnLifecycle: collection starts whenever the owner
 * reaches the given state, stops when the owner drops below it, and run returns only once the
 * owner is destroyed.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.MyGiftStepBean
import kotlinx.coroutines.flow.Flow

/**
 * 在生命周期达到指定状态时收集奖励步骤数据
 */
class RewardStepLifecycleCollection(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<MyGiftStepBean>,
    private val fragment: FuturesSelleZaFragment
) {
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            // A new collection object is built on each restart, so the flow is subscribed again
            // every time.
            RewardStepFlowCollection(flow, fragment).run()
        }
    }
}

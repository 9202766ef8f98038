/*
 * Renders each RankItem from a flow onto the invest fragment while the owner's lifecycle is at
 * least the given state.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.strategy.RankItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StrategyInvestLaunchCollector internal constructor(
    private val mOwner: LifecycleOwner,
    private val mState: Lifecycle.State,
    private val mFlow: Flow<RankItem>,
    private val mFrag: StrategyInvestFragment
) {

    suspend fun run() {
        val renderer = StrategyInvestRankRenderer(mFrag)
        // Suspends until the owner is destroyed, restarting collection each time the state is
        // reached and reusing one renderer.
        mOwner.repeatOnLifecycle(mState) {
            mFlow.collectLatest {
                renderer.render(it)
            }
        }
    }
}

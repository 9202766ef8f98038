/*
 * Collects a StrategyDetail flow and renders every emission onto the fragment with a fresh
 * DetailRenderer, suspending until the flow ends.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyDetail
import kotlinx.coroutines.flow.Flow

internal class FlowDetailCollector(
    private val flow: Flow<StrategyDetail>,
    private val fragment: StrategyBotInfoFragment,
) {
    suspend fun collect() = flow.collect { detail ->
        DetailRenderer(fragment).render(detail)
    }
}

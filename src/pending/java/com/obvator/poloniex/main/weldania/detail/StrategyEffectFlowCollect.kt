/*
 * Feeds every strategy effect from the flow to one StrategyEffectHandler bound to the fragment,
 * and suspends for as long as the flow keeps emitting.
 */
package com.obvator.poloniex.main.weldania.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect

class StrategyEffectFlowCollect(
    private val flow: Flow<StrategyEffect>,
    private val fragment: WeldaNiaDetailDetailsFragment,
) {
    suspend operator fun invoke() {
        // One handler is built per invoke and reused for every effect.
        val handler = StrategyEffectHandler(fragment)
        flow.collectLatest { handler.handleEffect(it) }
    }
}

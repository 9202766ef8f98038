/*
 * Feeds each strategy effect from the flow to one handler bound to the fragment; collectLatest
 * cancels a still-running handle call as soon as a newer effect arrives.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects and handles strategy effects for manual grid order creation.
 */
class WeldaNiaManualStrategyEffectCollector(
    private val flow: Flow<StrategyEffect>,
    private val fragment: WeldaNiaManualStrategyFragment
) {
    suspend fun collectIn() {
        val handler = WeldaNiaManualStrategyEffectHandler(fragment)
        flow.collectLatest { effect -> handler.handle(effect) }
    }
}

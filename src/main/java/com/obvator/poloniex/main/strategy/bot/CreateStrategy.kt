/*
 * Private suspend extension that passes a creation bundle to strategyManager's createManual.
 */
package com.obvator.poloniex.main.strategy.bot

import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle

private suspend fun StrategyBotListFragment.createStrategy(
    bundle: StrategyCreateBundle
) {
    strategyManager.createManual(bundle)
}

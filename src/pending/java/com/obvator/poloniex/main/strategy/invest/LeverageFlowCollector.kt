/*
 * Passes each leverage value to leverageCollector; collectLatest cancels an unfinished update when
 * a newer one arrives.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun Flow<Int>.leverageFlowCollector(fragment: StrategyInvestFragment) =
    collectLatest { fragment.leverageCollector(it) }

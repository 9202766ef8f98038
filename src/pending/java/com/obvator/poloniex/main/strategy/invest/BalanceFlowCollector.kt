/*
 * Passes each signal to balanceCollector; collectLatest cancels an unfinished call once a newer
 * signal arrives.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun Flow<Unit>.balanceFlowCollector(fragment: StrategyInvestFragment) =
    collectLatest { fragment.balanceCollector(it) }

/*
 * Hands each KuMexInfo to kuMexInfoCollector; collectLatest cancels an unfinished icon lookup or
 * update when newer info arrives.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.KuMexInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun Flow<KuMexInfo>.kuMexInfoFlowCollector(
    fragment: StrategyInvestFragment,
) = collectLatest { fragment.kuMexInfoCollector(it) }

/*
 * Passes each limit-hint value, null included, to the fragment; newer values cancel unfinished
 * updates.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Flow<Double?>.collectLimitHint(fragment: StrategyCreateFragment) =
  collectLatest { fragment.setLimitHint(it) }

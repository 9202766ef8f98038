/*
 * Passes each grid-type index to the fragment; newer values cancel unfinished updates.
 */
package com.obvator.poloniex.main.strategy.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Flow<Int>.collectGridType(fragment: StrategyCreateFragment) =
  collectLatest { fragment.setGridTypeText(it) }

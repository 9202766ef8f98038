/*
 * Re-collects the grid-type index flow each time the owner reaches the given lifecycle state, and
 * cancels collection when it falls below that state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.launchGridTypeCollection(
  state: Lifecycle.State,
  flow: Flow<Int>,
  fragment: StrategyCreateFragment
) =
  repeatOnLifecycle(state) { flow.collectGridType(fragment) }

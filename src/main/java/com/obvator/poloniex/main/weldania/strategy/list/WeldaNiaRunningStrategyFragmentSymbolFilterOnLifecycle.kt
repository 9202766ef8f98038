/*
 * Ties the symbol-filter collection to owner's lifecycle, so it runs only while owner is at least
 * in state.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.SymbolInfo
import kotlinx.coroutines.flow.Flow

internal suspend fun WeldaNiaRunningStrategyFragment.collectSymbolFilterOnLifecycle(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<SymbolInfo>,
  fragment: WeldaNiaRunningStrategyFragment,
) {
  // Starts the block at state, cancels it below, and restarts it on return. Each restart collects
  // flow afresh.
  owner.repeatOnLifecycle(state) {

      collectSymbolFilter(flow, fragment)

  }
}

/*
 * Runs observeDataCollect4 inside repeatOnLifecycle, starting it when owner reaches state and
 * cancelling it below.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun WeldaNiaRunningStrategyFragment.observeDataLaunch4(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<*>,
  fragment: WeldaNiaRunningStrategyFragment,
) {
  // This suspends until owner's lifecycle is destroyed or the caller is cancelled.
  owner.repeatOnLifecycle(state) {

      observeDataCollect4(flow, fragment)

  }
}

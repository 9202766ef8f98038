/*
 * Feeds a BigDecimal flow to the fragment's collector while the owner is at least in the given
 * lifecycle state.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

internal suspend fun observeDataDefault6(
  owner: LifecycleOwner,
  state: Lifecycle.State,
  flow: Flow<BigDecimal>,
  fragment: OtcBuyFragment,
) {
  owner.repeatOnLifecycle(state) {
    // A newer value cancels any collector call that is still running.
    flow.collectLatest(fragment.observeDataDefault6Collector(this))
  }
}

/*
 * Collects follow-status values only while the owner's lifecycle is at least the given state.
 * start suspends until the lifecycle is destroyed, so it must run in a coroutine it does not
 * block.
 */
package com.obvator.poloniex.main.otc.merchant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class MerchantFollowLifecycleCollector(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val flow: Flow<Boolean>,
  private val fragment: MerchantHomeFragment
) {

  suspend fun start() {
    owner.repeatOnLifecycle(state) { MerchantFollowCollector(flow, fragment).collect() }
  }
}

/*
 * Collects merchant effects only while the owner is at least in the given state. repeatOnLifecycle
 * cancels collection when the owner drops below that state and starts a fresh collector when it
 * returns.
 */
package com.obvator.poloniex.main.otc.merchant

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class MerchantEffectLifecycleCollector(
  private val owner: LifecycleOwner,
  private val state: Lifecycle.State,
  private val flow: Flow<C2CMerchantEffect>,
  private val fragment: MerchantHomeFragment
) {

  suspend fun start() {
    owner.repeatOnLifecycle(state) { MerchantEffectCollector(flow, fragment).collect() }
  }
}

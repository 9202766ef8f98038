/*
 * Keeps a nullable string flow collected through ObserveDataLaunchAndCollect6Flow only while the
 * owner is at least in state.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ObserveDataLaunchAndCollect6(
      owner: LifecycleOwner,
      state: Lifecycle.State,
      flow: Flow<String?>,
      fragment: WalletCurrencyDetailFragment,
      showAmount: Boolean,
   ) {
      // Suspends until the lifecycle is destroyed, cancelling collection below state and
      // collecting again from the start when state returns.
      owner.repeatOnLifecycle(state) {
         ObserveDataLaunchAndCollect6Flow(flow, fragment, showAmount)
      }
   }

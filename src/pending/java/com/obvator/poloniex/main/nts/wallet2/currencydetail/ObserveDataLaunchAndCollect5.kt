/*
 * Collects a flow only while the owner's lifecycle is at least state, starting over whenever that
 * state is reached again.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ObserveDataLaunchAndCollect5(
      owner: LifecycleOwner,
      state: Lifecycle.State,
      flow: Flow<*>,
      fragment: WalletCurrencyDetailFragment,
      showAmount: Boolean,
   ) {
      owner.repeatOnLifecycle(state) {
         // this is the scope of the current active period, and it is cancelled when the lifecycle
         // drops below state.
         ObserveDataLaunchAndCollect5Flow(this, flow, fragment, showAmount)
      }
   }

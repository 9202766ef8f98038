/*
 * Collects the balance strings, showing each through ObserveDataLaunchAndCollect6Collector.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ObserveDataLaunchAndCollect6Flow(
      flow: Flow<String?>,
      fragment: WalletCurrencyDetailFragment,
      showAmount: Boolean,
   ) {
      // A newer value cancels any unfinished handler for the older one.
      flow.collectLatest { value ->
         ObserveDataLaunchAndCollect6Collector(fragment, showAmount, value)
      }
   }

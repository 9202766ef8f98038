/*
 * Collects the total strings, passing each with the fragment and showAmount to
 * ObserveDataLaunchAndCollect7Collector.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ObserveDataLaunchAndCollect7Flow(
      flow: Flow<String?>,
      fragment: WalletCurrencyDetailFragment,
      showAmount: Boolean,
   ) {
      // showAmount is fixed for this call, so changing it needs collection restarted.
      flow.collectLatest { value ->
         ObserveDataLaunchAndCollect7Collector(fragment, showAmount, value)
      }
   }

/*
 * Collects the flow with collectLatest, using as the action what
 * ObserveDataLaunchAndCollect5Collector builds from the scope, fragment and showAmount.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun ObserveDataLaunchAndCollect5Flow(
      scope: CoroutineScope,
      flow: Flow<*>,
      fragment: WalletCurrencyDetailFragment,
      showAmount: Boolean,
   ) {
   // A new value cancels any action still running for the previous one.
   flow.collectLatest(ObserveDataLaunchAndCollect5Collector(scope, fragment, showAmount))
}

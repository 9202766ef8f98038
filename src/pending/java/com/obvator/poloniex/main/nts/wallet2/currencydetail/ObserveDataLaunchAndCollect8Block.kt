/*
 * Feeds each value of the flow to a new ObserveDataLaunchAndCollect8BlockCollector, built once per
 * invoke.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveDataLaunchAndCollect8Block(
    private val flow: Flow<String?>,
    private val fragment: WalletCurrencyDetailFragment,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished emit when a newer value arrives.
        flow.collectLatest(ObserveDataLaunchAndCollect8BlockCollector(scope, fragment)::emit)
    }
}

/*
 * Collects the flow with collectLatest into one ObserveDataLaunchAndCollect9BlockCollector per
 * invoke, carrying the fixed showAmount. A newer value cancels an unfinished emit.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ObserveDataLaunchAndCollect9Block(
    private val flow: Flow<String?>,
    private val fragment: WalletCurrencyDetailFragment,
    private val showAmount: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest(ObserveDataLaunchAndCollect9BlockCollector(scope,fragment, showAmount)::emit)
    }
}

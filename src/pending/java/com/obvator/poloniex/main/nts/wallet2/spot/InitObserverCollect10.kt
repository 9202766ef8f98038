/*
 * Saves each spot balance on the fragment, then redraws the balance UI with it.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class InitObserverCollect10(
    private val flow: Flow<String>,
    private val fragment: WalletSpotFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collectLatest { s ->
            fragment.spotBalance = s
            // Reads marginSubAccountEnabled once per balance, so a change to that flag alone does
            // not re-run this block.
            fragment.updateBalanceUi(s, fragment.marginSubAccountEnabled.value)
        }
    }
}

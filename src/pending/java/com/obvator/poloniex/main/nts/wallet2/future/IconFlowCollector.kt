/*
 * Passes each icon URL from the flow to a new IconUrlCollector, and collectLatest cancels an
 * unfinished handler once a newer URL is emitted.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class IconFlowCollector(
    private val flow: Flow<String>,
    private val fragment: WalletFutureFragment
)
{
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest {
            IconUrlCollector(scope, fragment)(it)
        }
    }
}

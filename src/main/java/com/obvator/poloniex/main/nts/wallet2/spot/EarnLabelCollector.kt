/*
 * Feeds each earn label from the flow to a fresh EarnLabelBinder; collectLatest cancels an
 * unfinished binding as soon as a newer label arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class EarnLabelCollector(
    private val flow: Flow<String>,
    private val fragment: WalletSpotFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collectLatest { s ->
            EarnLabelBinder(scope, fragment).accept(s)
        }
    }
}

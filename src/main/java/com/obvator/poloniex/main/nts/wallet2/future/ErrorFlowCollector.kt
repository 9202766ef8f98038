/*
 * Feeds each error message from the flow to a new ErrorCollector, and collectLatest cancels an
 * unfinished handler once a newer message arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ErrorFlowCollector(
    private val flow: Flow<String?>,
    private val fragment: WalletFutureFragment
)
{
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collectLatest {
            ErrorCollector(scope, fragment)(it)
        }
    }
}

/*
 * Hands each margin arrow label from the flow to a new MarginArrowLabelBinder; collectLatest
 * cancels a still-running binder once a newer label is emitted.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class MarginArrowLabelCollector(
    private val flow: Flow<String>,
    private val fragment: WalletSpotFragment,
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collectLatest { s ->
            MarginArrowLabelBinder(scope, fragment).accept(s)
        }
    }
}

/*
 * Collects the margin flag flow into a MarginCheckedCollector for the given fragment.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class MarginCheckedFlowCollector(private val flow: Flow<Boolean>,
                                          private val fragment: WalletSpotFragment
) {
    /**
     * collectLatest drops an unfinished update when a newer flag arrives.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        flow.collectLatest(
            MarginCheckedCollector(scope, fragment)::emit
        )
}

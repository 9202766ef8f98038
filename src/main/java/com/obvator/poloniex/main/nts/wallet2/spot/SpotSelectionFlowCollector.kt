/*
 * Collects a Boolean selection flow into a SpotSelectionCollector for the given fragment.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class SpotSelectionFlowCollector(private val flow: Flow<Boolean?>,
                                          private val fragment: WalletSpotFragment
) {
    /**
     * With collectLatest, a new flag cancels a handler still running for the previous one.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        flow.collectLatest(
            SpotSelectionCollector(scope, fragment)::emit
        )
}

/*
 * Runs a flow of spot-item lists into a SpotItemsCollector for the given fragment.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.wallet.bean.SpotItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class SpotItemsFlowCollector(private val flow: Flow<List<SpotItemBean>?>,
                                      private val fragment: WalletSpotFragment
) {
    /**
     * collectLatest cancels an unfinished emit when a newer list arrives, so only the newest list
     * is sure to reach the adapter.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        flow.collectLatest(
            SpotItemsCollector(
                scope,
                fragment
            )::emit
        )
}

/*
 * Ties spot-item collection to a lifecycle, collecting through a fresh SpotItemsFlowCollector only
 * while the owner is at least minActiveState.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.wallet.bean.SpotItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class SpotItemsLifecycleCollector(private val owner: LifecycleOwner,
                                           private val minActiveState: Lifecycle.State,
                                           private val flow: Flow<List<SpotItemBean>?>,
                                           private val fragment: WalletSpotFragment
) {
    /**
     * repeatOnLifecycle suspends until the owner is destroyed, cancels the block when the state
     * drops below minActiveState, and runs it again, starting a new collection of the flow, each
     * time the state is reached again.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        owner.repeatOnLifecycle(minActiveState) {
            SpotItemsFlowCollector(
                flow,
                fragment
            )(this)
        }
}

/*
 * Keeps margin-flag collection active only while the owner's lifecycle is at least minActiveState,
 * creating a new MarginCheckedFlowCollector on each entry.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class MarginCheckedLifecycleCollector(private val owner: LifecycleOwner,
                                               private val minActiveState: Lifecycle.State,
                                               private val flow: Flow<Boolean>,
                                               private val fragment: WalletSpotFragment
) {
    /**
     * Suspends until the owner is destroyed; dropping below the state cancels collection, and
     * re-entering starts a new one.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        owner.repeatOnLifecycle(minActiveState) {
            MarginCheckedFlowCollector(
                flow,
                fragment
            )(this)
        }
}

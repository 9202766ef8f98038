/*
 * Runs selection-flag collection only while the owner's lifecycle is at least minActiveState,
 * through a new SpotSelectionFlowCollector each time.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class SpotSelectionLifecycleCollector(private val owner: LifecycleOwner,
                                               private val minActiveState: Lifecycle.State,
                                               private val flow: Flow<Boolean?>,
                                               private val fragment: WalletSpotFragment
) {
    /**
     * repeatOnLifecycle returns only once the owner is destroyed; dropping below the state cancels
     * collection, and each re-entry starts a new collection of the flow.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        owner.repeatOnLifecycle(minActiveState) {
            SpotSelectionFlowCollector(
                flow,
                fragment
            )(this)
        }
}

/*
 * Collects margin arrow labels only while the owner is at least in the given state, creating a new
 * collector on each re-entry.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class MarginArrowLabelLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: WalletSpotFragment,
) {
    /**
     * Suspends until the owner is destroyed.
     */
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            MarginArrowLabelCollector(flow, fragment).run(this)
        }
    }
}

package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while [owner] is at least in [state], restarting the collection
 * each time the lifecycle re-enters that state.
 */
class EarnLabelLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: WalletSpotFragment,
) {
    suspend fun run() {
        // Suspends until the owner's lifecycle is destroyed, so callers launching run() should not
        // expect it to return earlier.
        owner.repeatOnLifecycle(state) {
            EarnLabelCollector(flow, fragment).run(this)
        }
    }
}

package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while [owner] is at least in [state], restarting the collection
 * each time the lifecycle re-enters that state.
 */
class InitObserverLifecycle10(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: WalletSpotFragment,
) {
    suspend fun run() {
        // Suspends until the owner is destroyed; the block is cancelled when the state drops below
        // [state] and relaunched on re-entry.
        owner.repeatOnLifecycle(state) {
            InitObserverCollect10(flow, fragment).run(this)
        }
    }
}

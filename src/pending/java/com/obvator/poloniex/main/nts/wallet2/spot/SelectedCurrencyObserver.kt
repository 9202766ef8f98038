/*
 * Feeds a nullable string flow into SelectedCurrencyCollector while the owner's lifecycle is at
 * least the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class SelectedCurrencyObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: WalletSpotFragment,
) {
    suspend fun start() {
        // Collection is cancelled below the state and restarted with a fresh collector on return;
        // the call suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            // collectLatest drops an unfinished emit when a newer value arrives.
            flow.collectLatest(SelectedCurrencyCollector(fragment)::emit)
        }
    }
}

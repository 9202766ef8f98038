/*
 * Feeds a nullable string flow into BalanceFilterCollector while the owner's lifecycle is at least
 * the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class BalanceFilterObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String?>,
    private val fragment: WalletSpotFragment,
) {
    suspend fun start() {
        // This suspends until the owner is destroyed, so start needs a coroutine that can wait
        // that long.
        owner.repeatOnLifecycle(state) {
            // A new emission cancels any unfinished emit.
            flow.collectLatest(BalanceFilterCollector(fragment)::emit)
        }
    }
}

/*
 * Runs a collector on a flow only while the owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> WalletEarnFragment.collectOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    collector: suspend (T) -> Unit,
) {
    owner.repeatOnLifecycle(state) {
        // Slow collectors are cancelled when a newer value arrives.
        flow.collectLatest { collector(it) }
    }
}

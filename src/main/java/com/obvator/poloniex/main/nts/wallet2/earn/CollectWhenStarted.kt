/*
 * Collects the flow while the owner is at least in the given state, and restarts collection each
 * time the owner returns to it. Each value is received and does nothing.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectWhenStarted(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
    fragment: WalletEarnFragment
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
        }
    }
}

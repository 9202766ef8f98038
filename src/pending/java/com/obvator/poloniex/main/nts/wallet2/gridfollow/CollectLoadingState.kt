/*
 * Feeds each Boolean from the flow into handleLoadingState, but only while the owner's lifecycle
 * is at least the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun WalletGridFollowFragment.collectLoadingState(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<Boolean>) {
    // repeatOnLifecycle restarts collection on each return to that state and suspends until the
    // owner is destroyed.
    owner.repeatOnLifecycle(state) { flow.collect { handleLoadingState(it) } }
}

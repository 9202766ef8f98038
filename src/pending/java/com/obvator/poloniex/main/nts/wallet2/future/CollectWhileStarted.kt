/*
 * Runs the fragment's flow collection only while the owner's lifecycle is at or above the given
 * state.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * repeatOnLifecycle cancels the block when the lifecycle drops below state, restarts it on return,
 * and suspends until destruction.
 */
suspend fun collectWhileStarted(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<*>, fragment: WalletFutureFragment) = owner.repeatOnLifecycle(state) {
    flow.collectFlow(fragment)
}

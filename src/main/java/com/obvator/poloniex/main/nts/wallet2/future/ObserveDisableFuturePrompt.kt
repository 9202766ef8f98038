/*
 * Ties prompt collection to the owner's lifecycle, so collection runs only while the owner is at
 * least in the given state.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun WalletFutureFragment.observeDisableFuturePrompt(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) = owner.repeatOnLifecycle(state) {
    collectDisableFuturePrompt(flow)
}

/*
 * Runs collectFlow on a flow of any type, restarting it each time the owner reaches the given
 * lifecycle state and cancelling it when the owner drops below that state.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun WalletFutureFragment.launchCollectFlow(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<*>) =
    owner.repeatOnLifecycle(state) {
        collectFlow(flow)
    }

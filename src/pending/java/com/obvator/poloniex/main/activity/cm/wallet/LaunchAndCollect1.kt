/*
 * Collects the flow only while the owner is at least in the given state, restarting collection
 * each time it returns there.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> launchAndCollect1(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: WithdrawalDetailFragment
) = owner.repeatOnLifecycle(state) {
    // A newer value cancels any unfinished collectWithFragment call for the previous one.
    flow.collectLatest { value -> collectWithFragment(value, fragment) }
}

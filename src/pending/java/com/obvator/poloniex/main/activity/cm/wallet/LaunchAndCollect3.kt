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

suspend fun <T> launchAndCollect3(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: WithdrawalDetailFragment
) = owner.repeatOnLifecycle(state) {
    // observeCollector3() is called again for every value, and a newer value cancels an unfinished
    // emit.
    flow.collectLatest { value -> fragment.observeCollector3().emit(value) }
}

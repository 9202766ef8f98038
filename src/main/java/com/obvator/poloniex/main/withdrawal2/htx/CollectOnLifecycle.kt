/*
 * Collects a flow while the lifecycle is active enough, running an action on each value with the
 * fragment as receiver.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

private suspend fun <T> LifecycleOwner.collectOnLifecycle(
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    fragment: WithdrawalHtxFragment,
    action: suspend WithdrawalHtxFragment.(T) -> Unit
) {
    // Collection restarts each time the state is reached again and is cancelled when the lifecycle
    // falls below it.
    repeatOnLifecycle(minActiveState) {
        flow.collect {
            with(fragment) {
                action(it)
            }
        }
    }
}

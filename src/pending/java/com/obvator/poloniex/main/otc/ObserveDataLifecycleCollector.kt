/*
 * Passes each flow value to onObserveDataItem while the lifecycle is at least the given state; a
 * newer value cancels an unfinished call, and the function suspends until destruction.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcConfirmOrderFragment.observeDataLifecycleCollector(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Any>
) {
    lifecycleOwner.repeatOnLifecycle(state) {
        flow.collectLatest {
            onObserveDataItem(it)
        }
    }
}

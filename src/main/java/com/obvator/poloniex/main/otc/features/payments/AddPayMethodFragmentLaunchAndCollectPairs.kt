/*
 * Writes each (position, value) pair from a flow into the fragment's adapter while the owner is at
 * least in the given state.
 */
package com.obvator.poloniex.main.otc.features.payments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleOwner.launchAndCollectPairs(
    state: Lifecycle.State,
    flow: Flow<Pair<Int, String>>,
    fragment: AddPayMethodFragment
) = this.repeatOnLifecycle(state) {
    // Each pair is (field position, new value)
    flow.collectLatest {
        fragment.adapter.items[it.first].value = it.second
        // Redraws only the changed row, after its item is updated.
        fragment.adapter.notifyItemChanged(it.first)
    }
}

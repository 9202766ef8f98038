/*
 * Collects network-state strings in the owner's lifecycle scope while it is at least
 * minActiveState, and calls showNoNetwork for each one.
 */
package com.obvator.poloniex.main.otc.features.payments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun AddPayMethodFragment.observeNetworkState(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<String>) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            // Every emitted value, whatever its text, switches the screen to the offline
            // placeholder.
            flow.collectLatest { showNoNetwork(it) }
        }
    }
}

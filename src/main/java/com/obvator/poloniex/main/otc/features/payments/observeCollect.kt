/*
 * Runs a flow in the owner's lifecycle scope, collecting only while the owner is at least
 * minActiveState, and passes each value to the given collector.
 */
package com.obvator.poloniex.main.otc.features.payments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun AddPayMethodFragment.observeCollect(owner: LifecycleOwner, minActiveState: Lifecycle.State, flow: Flow<*>, collector: FlowCollector<Any?>) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            // collectLatest cancels an unfinished emit when a newer value arrives.
            flow.collectLatest { collector.emit(it) }
        }
    }
}

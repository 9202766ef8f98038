/*
 * Repeatedly hands the flow to collectFlow while the owner's lifecycle is at least the given
 * state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun <T> EarnAutoSubscribeSetActivity.observeFlowOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
) {
    owner.repeatOnLifecycle(state) {
        // The labelled this passes the activity, not the lifecycle coroutine scope.
        collectFlow(flow, this@observeFlowOnLifecycle)
    }
}

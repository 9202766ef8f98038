/*
 * Runs observeDataBlock3 on the flow and fragment whenever the owner reaches the given state,
 * cancelling it when it drops below.
 */
package com.obvator.poloniex.main.otc.features.payments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.launchAndCollectObserve3(
    state: Lifecycle.State,
    flow: Flow<*>,
    fragment: AddPayMethodFragment
) = this.repeatOnLifecycle(state) {
    this.observeDataBlock3(flow, fragment)
}

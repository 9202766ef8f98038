/*
 * Runs collectDefaultFlow5 on the flow and fragment whenever the owner reaches the given lifecycle
 * state, and cancels it when the owner drops below that state.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun observeDataRepeat5(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
    fragment: FutureCouponPlaceOrderFragment
) {
    owner.repeatOnLifecycle(state) { collectDefaultFlow5(flow, fragment) }
}

/*
 * Collects a ticker flow for the fragment while this owner's lifecycle is at least the given
 * state, and starts collection again each time the lifecycle returns to that state.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun LifecycleOwner.observeDataLaunchAndCollect3(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<FutureTrialDataTicker>,
    fragment: FutureCouponPlaceOrderFragment
) = repeatOnLifecycle(state) {
    // The repeatOnLifecycle scope is passed on, and it is cancelled when the lifecycle drops below
    // the state.
    observeDataLaunchAndCollect3Flow(flow, this@repeatOnLifecycle, fragment)
}

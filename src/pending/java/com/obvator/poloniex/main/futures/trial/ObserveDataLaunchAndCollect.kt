package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Runs the fragment's collection of [flow] each time [owner] reaches [state].
 */
suspend inline fun <T> ObserveDataLaunchAndCollect(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: FutureCouponPlaceOrderFragment,
) {

    // Suspends until owner is destroyed; the block is cancelled below state and rerun on each
    // return to it.
    owner.repeatOnLifecycle(state) {
        observeDataBlock(flow, fragment)
    }
}

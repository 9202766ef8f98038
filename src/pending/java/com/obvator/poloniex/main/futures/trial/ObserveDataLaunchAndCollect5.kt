/*
 * Collects k-line fetch results into the fragment while the lifecycle is at least the given state,
 * and calls collect anew on each restart.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.obvator.poloniex.main.nts.markets.KLineFetchResult
import kotlinx.coroutines.flow.Flow

/**
 * repeatOnLifecycle suspends the caller until the lifecycle is destroyed.
 */
suspend inline fun LifecycleOwner.observeDataLaunchAndCollect5(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<KLineFetchResult>,
    fragment: FutureCouponPlaceOrderFragment
) = repeatOnLifecycle(state) {
    observeDataLaunchAndCollect5Flow(flow, fragment)
}

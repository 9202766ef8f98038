/*
 * Runs candlestick collection into the fragment's adapter whenever the lifecycle is at least the
 * given state, STARTED by default, and cancels it below that state.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity

/**
 * Because state comes before flow and fragment, callers who keep the default state must pass the
 * other arguments by name.
 */
suspend inline fun LifecycleOwner.observeDataLaunchAndCollect4(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<CandleStickLineEntity>,
    fragment: FutureCouponPlaceOrderFragment
) = repeatOnLifecycle(state) {
    observeDataLaunchAndCollect4Flow(flow, fragment)
}

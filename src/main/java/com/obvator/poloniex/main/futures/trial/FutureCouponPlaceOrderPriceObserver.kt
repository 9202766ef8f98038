/*
 * Restarts price collection each time the owner reaches the given lifecycle state and cancels it
 * when the owner drops below that state.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import java.math.BigDecimal

private suspend fun observePriceOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<BigDecimal>,
    fragment: FutureCouponPlaceOrderFragment
) {
    // Suspends until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        observePrice(flow, fragment)
    }
}

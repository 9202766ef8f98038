/*
 * Collects coupon triples only while the owner is at least in the given state. repeatOnLifecycle
 * cancels collection below that state and restarts it on return.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun observeCouponTriples(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Triple<Boolean, Int, Int>>,
    fragment: FutureCouponPlaceOrderFragment
) {
    owner.repeatOnLifecycle(state) { collectCouponTriples(flow, fragment) }
}

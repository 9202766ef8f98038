/*
 * Hands triples from the flow, through i, to updateCouponLeverageTip for the fragment.
 */
package com.obvator.poloniex.main.futures.trial

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.i

suspend fun collectCouponTriples(
    flow: Flow<Triple<Boolean, Int, Int>>,
    fragment: FutureCouponPlaceOrderFragment
) {
    flow.i {
        updateCouponLeverageTip(it, fragment)
    }
}

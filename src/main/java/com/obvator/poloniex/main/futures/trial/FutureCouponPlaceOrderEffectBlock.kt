/*
 * Feeds each trade effect from the flow to handleEffect for the coupon order fragment.
 */
package com.obvator.poloniex.main.futures.trial

import com.obvator.poloniex.main.futures.trade.FutureTradeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeEffects(
    flow: Flow<FutureTradeEffect>,
    fragment: FutureCouponPlaceOrderFragment
) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    flow.collectLatest { effect ->
        handleEffect(effect, fragment)
    }
}

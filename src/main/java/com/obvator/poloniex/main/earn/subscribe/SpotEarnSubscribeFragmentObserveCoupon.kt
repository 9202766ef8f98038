/*
 * Keeps the coupon view in step with the coupon held in the view model's state.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun SpotEarnSubscribeFragment.observeCoupon() {
        // Equal repeated coupons are skipped, and a newer coupon cancels an unfinished update.
        viewModel.state.map { it.coupon }
            .distinctUntilChanged()
            .collectLatest { reward ->
                updateCouponView(reward)
            }
    }

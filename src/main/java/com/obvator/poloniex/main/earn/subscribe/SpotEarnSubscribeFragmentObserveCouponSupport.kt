/*
 * Shows or hides the coupon layout to match the couponSupport flag in the view model's state.
 */
package com.obvator.poloniex.main.earn.subscribe

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun SpotEarnSubscribeFragment.observeCouponSupport() {
        // Only a change in the flag reaches the layout.
        viewModel.state.map { it.couponSupport }
            .distinctUntilChanged()
            .collectLatest { support ->
                binding.layoutCoupon.isVisible = support
            }
    }

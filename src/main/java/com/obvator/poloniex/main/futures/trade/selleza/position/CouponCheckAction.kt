/*
 * Click callback that records a coupon-check analytics event, then opens
 * FutureCouponDialogActivity with the context of the fragment's root view.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.belbetor.common.analytics.DataAnalysis

class CouponCheckAction(private val fragment: FuturesSelleZaPositionFragment) : () -> Unit {

    override fun invoke() {
        DataAnalysis.trackEvent("appclick_contracts", mapOf("business_category" to "usdt_0_yuan_buy",
                "button_name" to "usdt_go_check_0_yuan"))
        // This reads fragment.binding, so the fragment's view must still exist when the callback
        // runs.
        fragment.startActivity(FutureCouponDialogActivity.newIntent(fragment.binding.root.context))
    }
}

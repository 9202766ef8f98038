/*
 * A no-argument click handler that logs an analytics click for the zero-cost USDT offer, then
 * starts the coupon dialog activity using the owning fragment's view context.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.belbetor.common.analytics.DataAnalysis

internal class CouponCheckAction(private val fragment: FuturesSelleZaFragment) : () -> Unit {
    override fun invoke() {
        DataAnalysis.trackEvent(
            "appclick_contracts",
            hashMapOf(
                "business_category" to "usdt_0_yuan_buy",
                "button_name" to "usdt_go_check_0_yuan"
            )
        )
        fragment.startActivity(
            FutureCouponDialogActivity.newIntent(fragment.binding.root.context)
        )
    }
}

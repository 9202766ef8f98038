/*
 * Passed to RewardDialog by ComingProfitTimer; when invoked it logs the same analytics click as
 * CouponCheckAction, with identical category and button name, then opens the coupon dialog
 * activity.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.obvator.poloniex.main.futures.trial.FutureCouponDialogActivity
import com.belbetor.common.analytics.DataAnalysis

internal class RewardConfirmAction(private val fragment: FuturesSelleZaFragment) : () -> Unit {
    override fun invoke() {
        DataAnalysis.trackEvent(
            "appclick_contracts",
            hashMapOf(
                "business_category" to "usdt_0_yuan_buy",
                "button_name" to "usdt_go_check_0_yuan"
            )
        )
        fragment.startActivity(FutureCouponDialogActivity.newIntent(fragment.binding.root.context))
    }
}

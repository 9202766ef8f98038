package com.obvator.poloniex.main.futures.trade.selleza.position

import com.belbetor.common.analytics.DataAnalysis

/*
 * Logs the click on the cancel button of the zero-buy dialog.
 */
internal object TrackCancelSelleZaClick : () -> Unit {
    override fun invoke() {
        // Only logs the event; this object changes no position or dialog state itself.
        DataAnalysis.trackEvent(
            "appclick_contracts",
            mapOf(
                Pair("business_category", "usdt_0_yuan_buy"),
                Pair("button_name", "usdt_cancel_0_yuan")
            )
        )
    }
}

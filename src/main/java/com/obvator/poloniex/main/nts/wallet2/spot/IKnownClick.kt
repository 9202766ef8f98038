/*
 * Stateless callback that only records an analytics event; it navigates nowhere.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.belbetor.common.analytics.DataAnalysis

object IKnownClick : () -> Unit {

    override fun invoke() {
        DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_iKnownButton_click")
    }
}

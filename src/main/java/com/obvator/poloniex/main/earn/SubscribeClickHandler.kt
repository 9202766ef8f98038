/*
 * Subscribe-button callback for the earn home page: logs the click with token, product type and a
 * possibly null term, then calls the fragment's openSubscribe, the same entry point the top-rate
 * product handler uses.
 */
package com.obvator.poloniex.main.earn

import com.belbetor.common.analytics.DataAnalysis

class SubscribeClickHandler(private val fragment: SpotEarnProductFragment) : (String, String, String, String?) -> Unit {

    override fun invoke(productId: String, currencyName: String, tag: String, termName: String?) {
        DataAnalysis.trackEvent(
            "Earn_HomePage_SubscribeButton_Click",
            mapOf(
                "token" to currencyName,
                "productType" to tag,
                "term" to termName
            )
        )
        fragment.openSubscribe(productId, currencyName)
    }
}

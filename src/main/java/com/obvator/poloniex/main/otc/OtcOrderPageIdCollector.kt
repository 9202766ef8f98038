/*
 * Handles one collected order page id by opening that page.
 */
package com.obvator.poloniex.main.otc

internal suspend fun OtcBuyFragment.collectOrderPageId(orderPageId: String) {
    openOrderPage(orderPageId)
}

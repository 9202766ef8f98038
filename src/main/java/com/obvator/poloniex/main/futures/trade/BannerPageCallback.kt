/*
 * Restarts banner auto-scroll whenever a page is selected and reports an exposure event for that
 * page.
 */
package com.obvator.poloniex.main.futures.trade

import androidx.viewpager2.widget.ViewPager2

class BannerPageCallback(private val futureTradeController: FutureTradeController) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Stopping first means only the new restart stays running, timed from this page.
        futureTradeController.stopBannerAutoScroll()
        futureTradeController.startBannerAutoScroll()
        // No event is sent if the adapter, list entry or key is missing.
        futureTradeController.bannerAdapter?.currentList?.getOrNull(position)?.key
            ?.let { com.jallelor.sdk.SdkHelpers.trackEvent("elementId", it, "appfutures_resource_exposure") }
    }
}

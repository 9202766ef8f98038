/*
 * On each banner page change, restarts the controller's auto-scroll and, when the banner shown has
 * a key, sends an exposure event tagged margin or spot.
 */
package com.obvator.poloniex.main.nts.trade

import androidx.viewpager2.widget.ViewPager2
import com.belbetor.common.analytics.DataAnalysis

internal class TradeNtsBannerPageListener(private val controller: TradeNtsController) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Stopping before starting makes the auto-scroll interval count again from the newly
        // selected page.
        controller.stopAutoScroll()
        controller.startAutoScroll()

        val bannerList =
            (controller.bannerAdapter?.currentList)
        // A missing adapter or an out-of-range position gives null here, so no event is sent.
        val banner = bannerList?.getOrNull(position)
        val key = banner?.key
        if (key != null) {
            // Product is margin only when marginState is exactly true; false or null both give
            // spot.
            DataAnalysis.trackEvent(
                eventId = "appspot_resource_exposure",
                params = hashMapOf(
                    "elementId" to key,
                    "product" to if (controller.viewModel.marginState.value == true) {
                        "margin"
                    } else {
                        "spot"
                    }
                )
            )
        }
    }
}

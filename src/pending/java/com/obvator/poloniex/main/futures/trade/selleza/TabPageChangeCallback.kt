/*
 * Keeps the coupon tab row in step with the pager when a page is selected and logs an analytics
 * click naming the page: position 0 reports the position page, any other position the history
 * page.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import androidx.viewpager2.widget.ViewPager2
import com.belbetor.common.analytics.DataAnalysis

class TabPageChangeCallback(private val fragment: FuturesSelleZaFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.binding.tabCoupon.selectTab(fragment.binding.tabCoupon.getTabAt(position))
        val pageTypes = if (position == 0) "usdt_my_position_0_yuan" else "usdt_history_0_yuan"
        DataAnalysis.trackEvent(
            "appclick_contracts",
            hashMapOf(
                "business_category" to "usdt_0_yuan_buy",
                "button_name" to pageTypes
            )
        )
    }
}

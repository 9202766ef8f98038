/*
 * Restyles tab titles as selection changes. Each tab gets a custom title view on first use,
 * copying its text and the layout's text colors. The font is semibold when the tab is selected and
 * regular when unselected, and only selection is reported to the tracking helper.
 */
package com.obvator.poloniex.main.futures.trade

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TradeTabSelectedListener(private val tradeController: FutureTradeController) : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting a tab keeps its current style.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) = with(tradeController) {
        // Whichever callback reaches a tab first creates the view, so the !! below always finds
        // one.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.tablayout_custom_title)
        }
        val textView = tab.customView!!.findViewById(R.id.tv_title) as TextView
        textView.text = tab.text
        textView.setTextColor(binding.tabLayout.tabTextColors)
        textView.typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this@TradeTabSelectedListener, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = with(tradeController) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.tablayout_custom_title)
        }
        val textView = tab.customView!!.findViewById(R.id.tv_title) as TextView
        textView.text = tab.text
        textView.setTextColor(binding.tabLayout.tabTextColors)
        textView.typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
    }
}

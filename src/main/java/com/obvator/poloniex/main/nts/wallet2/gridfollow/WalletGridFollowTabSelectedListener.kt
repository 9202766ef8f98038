/*
 * Styles TabLayout tabs whenever the selection changes. Each tab gets the custom title layout if
 * it has none, its text copied into that title, the tab layout's text color list applied, and a
 * semibold font when selected or a regular one when unselected. Only selection is reported to the
 * analytics tracker, and reselecting a tab changes nothing.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class  WalletGridFollowTabSelectedListener(
    private val fragment: WalletGridFollowFragment,
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab?.customView == null) {
            tab?.setCustomView(R.layout.tablayout_custom_title)
        }
        val tv = tab?.customView!!.findViewById<TextView>(R.id.tv_title)
        tv.text = tab.text
        // The title takes the tab layout's whole color list rather than a fixed color, so the
        // shown color is picked by the title view's state.
        val defaultColor: ColorStateList? = fragment.binding.tabLayout.tabTextColors
        tv.setTextColor(defaultColor)
        tv.typeface =
            ResourcesCompat.getFont(fragment.binding.root.context, R.font.design_sourcesans3_semibold)
        // Analytics is sent only here, not on unselect, so one tab switch produces one tracked
        // event.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab?.customView == null) {
            tab?.setCustomView(R.layout.tablayout_custom_title)
        }
        val tv = tab?.customView!!.findViewById<TextView>(R.id.tv_title)
        tv.text = tab.text
        val defaultColor: ColorStateList? = fragment.binding.tabLayout.tabTextColors
        tv.setTextColor(defaultColor)
        tv.typeface =
            ResourcesCompat.getFont(fragment.binding.root.context, R.font.design_sourcesans3_regular)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

/*
 * Styles tab titles through a custom title view. A selected tab gets the semibold font and an
 * unselected one gets the regular font, and both copy the tab's text and the layout's text colors.
 * Only selection is reported to analytics, and reselection does nothing.
 */
package com.obvator.poloniex.main.weldania.strategy

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WeldaNiaFragmentSetUpViews6(
    private val fragment: WeldaNiaFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The custom title view is created on first use, so the non-null assertion below finds a
        // view.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.tablayout_custom_title)
        }
        val tv = tab.customView!!.findViewById<TextView>(R.id.tv_title)
        tv.text = tab.text
        tv.setTextColor(fragment.binding.tabLayout.tabTextColors)
        tv.typeface = ResourcesCompat.getFont(
            fragment.binding.root.context,
            R.font.design_sourcesans3_semibold
        )
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.tablayout_custom_title)
        }
        val tv = tab.customView!!.findViewById<TextView>(R.id.tv_title)
        tv.text = tab.text
        tv.setTextColor(fragment.binding.tabLayout.tabTextColors)
        // Only the font differs from the selected case.
        tv.typeface = ResourcesCompat.getFont(
            fragment.binding.root.context,
            R.font.design_sourcesans3_regular
        )
    }
}

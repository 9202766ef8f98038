/*
 * Styles the trader center tabs through a custom title view: selecting a tab gives its title a
 * semibold font and reports the selection to Sensors Data analytics, while unselecting switches it
 * back to regular. Both paths inflate the custom layout on first use and read colours and context
 * from the fragment's binding.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentTraderCenterBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TabSelectedListener(
    private val fragment: TraderCenterFragment,
) : TabLayout.OnTabSelectedListener {
    /**
     * Reselecting leaves the styling untouched and is not tracked.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Either callback may reach a tab first, so both inflate the custom title layout when it
        // is missing.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.tablayout_custom_title)
        }
        val title: TextView = tab.customView!!.findViewById(R.id.tv_title)
        // The custom view replaces the default label, so the tab text is copied into it.
        title.text = tab.text
        title.setTextColor((fragment.binding as FragmentTraderCenterBinding).k.tabTextColors)
        title.typeface =
            ResourcesCompat.getFont(
                (fragment.binding as FragmentTraderCenterBinding).root.context,
                R.font.design_sourcesans3_semibold,
            )
        // Only selection is reported to analytics, not unselection or reselection.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.tablayout_custom_title)
        }
        val title: TextView = tab.customView!!.findViewById(R.id.tv_title)
        title.text = tab.text
        title.setTextColor((fragment.binding as FragmentTraderCenterBinding).k.tabTextColors)
        title.typeface =
            ResourcesCompat.getFont(
                (fragment.binding as FragmentTraderCenterBinding).root.context,
                R.font.design_sourcesans3_regular,
            )
    }
}

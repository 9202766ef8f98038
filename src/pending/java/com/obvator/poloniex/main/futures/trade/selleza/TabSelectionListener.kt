/*
 * Selecting a tab scrolls the pager to the same index with animation and reports the selection to
 * the Sensors auto-track helper; reselecting or unselecting a tab does nothing.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TabSelectionListener(private val fragment: FuturesSelleZaFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.binding.vpContents.setCurrentItem(tab.position, true)
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}

/*
 * On tab selection, records the tab, sets the view model's list type, starts pull-to-refresh, and
 * reports the selection to analytics.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TabSelectedListener(private val fragment: FuturesCTFollowerCenterFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.pendingTab = tab
        // Position 1 gives list type 0; any other position gives 1.
        fragment.viewModel.listType = if (fragment.binding.tabLayout.selectedTabPosition == 1) 0 else 1
        fragment.binding.pullToRefresh.autoRefresh()
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }
}

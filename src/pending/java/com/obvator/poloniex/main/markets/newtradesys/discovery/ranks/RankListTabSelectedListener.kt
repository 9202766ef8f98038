/*
 * Turns a tab selection on the rank list's TabLayout into the fragment's subType and reloads the
 * list. Each selection is reported to the Sensors Data helper.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RankListTabSelectedListener(
    private val fragment: RankListFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Only positions 0 and 1 are accepted. A null tab or any other position is reported and
        // then throws IllegalArgumentException, so refreshRankList is never reached.
        when (tab?.position) {
            0 -> fragment.subType = 0
            1 -> fragment.subType = 1
            else -> {
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                throw IllegalArgumentException("unknown tab position")
            }
        }

        // subType is set before this call so that the reload uses the new selection.
        fragment.refreshRankList()
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

}

/*
 * Applies a selected tab: the view model rebuilds its list for the new index, the adapter switches
 * flexi mode, and analytics records the selection.
 */
package com.obvator.poloniex.main.earn

import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class SpotEarnTabListener(
  private val fragment: SpotEarnProductFragment,
) : TabLayout.OnTabSelectedListener {
  override fun onTabSelected(tab: TabLayout.Tab) {
    (fragment.viewModel as SpotEarnProductVM).also { vm ->
      vm.selectedTab = tab.position
      vm.buildProductList()
    }
    val isFlexiTab = tab.position == 2
    fragment.adapter.apply {
      // The full redraw runs only when the flag flips, so moving from tab 0 to tab 1 skips
      // notifyDataSetChanged.
      if (this.isFlexiTab != isFlexiTab) {
        this.isFlexiTab = isFlexiTab
        notifyDataSetChanged()
      }
    }
    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
  }

  override fun onTabUnselected(tab: TabLayout.Tab) {}
  override fun onTabReselected(tab: TabLayout.Tab) {}
}

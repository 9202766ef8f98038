/*
 * Handles tab changes for WeldaNiaSlideMarketContainerFragment. Selecting a tab records the page
 * and rebuilds the zone chips from zones whose parentId matches that page's zone. It then
 * reapplies the selected zone to the visible page fragment, restyles the title and saves and
 * reports the chosen second tab. Unselecting only restyles the title with the regular font. The
 * listener reads and writes state owned by the fragment, so pagerAdapter must be set before any
 * tab is selected.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velrivex.design.extensions.collapse
import com.velrivex.design.extensions.expand
import com.velrivex.poloniex.domain.model.SymbolZone
import com.google.android.material.tabs.TabLayout
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SetUpViewsTabListener(
    private val fragment: WeldaNiaSlideMarketContainerFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.apply {
            currentPage = tab.position
            // The tab position indexes zones directly, so the tab count must not exceed
            // zones.size; a null pagerAdapter throws here.
            val pageIndex11 = pagerAdapter!!.zones[currentPage]
            val zoneListTemp: MutableList<SymbolZone> = mutableListOf<SymbolZone>()
            // Keeps only the children of the selected page's zone; a page zone with id 2 keeps
            // every zone whose parentId is 2.
            zoneList.forEach { zone ->
                if (pageIndex11.id == zone.parentId) {
                    zoneListTemp.add(zone)
                }

            }
            val zoneListSorted = zoneListTemp.sortedWith(FilterByParentZoneSortedByDescending())
            // Old chips are cleared first so chips from the previous page never remain next to the
            // new ones.
            binding.flexboxLayout.removeAllViews()
            if (zoneListSorted.isEmpty()) {
                // Collapse runs only when the container is showing, and expand below only when it
                // is gone, so neither animation repeats.
                if (binding.marketFilterContainer.isVisible) {
                    binding.marketFilterContainer.collapse()
                }

            } else {
                // The first sorted zone is built with the flag true and every later zone with
                // false.
                zoneListSorted.forEachIndexed { index, zone ->
                    binding.root.context.addZoneChip(zone, index == 0)
                }
                if (binding.marketFilterContainer.isGone) {
                    binding.marketFilterContainer.expand()
                }

            }
            // FragmentStateAdapter tags page fragments as "f" + item id
            val currentTabFragment: WeldaNiaSlideMarketFragment? =
                childFragmentManager.findFragmentByTag("f" + binding.vpContent.currentItem) as? WeldaNiaSlideMarketFragment
            // This runs after the chips are rebuilt. If no page fragment exists yet under that
            // tag, the safe call skips filtering.
            currentTabFragment?.applyZoneFilter(getSelectedZone())
            // The custom title layout is inflated once per tab and reused on later selections.
            if (tab.customView == null) {
                tab.setCustomView(R.layout.tablayout_custom_title)
            }
            val title: TextView = SdkHelpers.findTabViewById(tab, R.id.tv_title, "findViewById(...)") as TextView
            title.text = tab.text
            title.setTextColor(binding.tabLayout.tabTextColors)
            // The semibold font marks the selected tab; onTabUnselected switches back to regular.
            SdkHelpers.setFontRes(binding.root, R.font.design_sourcesans3_semibold, title)
            // Page 0 is always recorded as "favorite" whatever its label. Other pages use the tab
            // text, and a null text becomes the string "null".
            secondTab = if (
                currentPage == 0) {
                "favorite"
            } else {
                tab.text
            }.toString()
            // apply() writes asynchronously, so a read right after may still see the old value.
            sharedPreferences.edit().putString("p_grid_second_tab", secondTab).apply()
            DataAnalysis.trackEvent(
                "appClick_Kline",
                mapOf(
                    "asset_type" to "Spot_Grib",
                    "pair" to currentPair,
                    "module_name" to "selectCoinList",
                    "button_name" to "selectClass",
                    "second_Tab" to secondTab,
                    "third_Tab" to ""
                )
            )
        }
        // This call sits outside the apply block, so this refers to the listener, not the
        // fragment.
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.tablayout_custom_title)
        }
        val title: TextView = SdkHelpers.findTabViewById(tab, R.id.tv_title, "findViewById(...)") as TextView
        title.text = tab.text
        title.setTextColor(fragment.binding.tabLayout.tabTextColors)
        SdkHelpers.setFontRes(fragment.binding.root, R.font.design_sourcesans3_regular, title)
    }
}

/*
 * Rebuilds the market pager from a received zone list, keeping only NORMAL zones and making a tab
 * for each root zone after a leading favourites entry.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.R

internal fun WeldaNiaSlideMarketContainerFragment.onZoneListReceived(received: List<SymbolZone>) {
    // zoneList keeps every NORMAL zone including children; allZones holds only the tab entries.
    zoneList.clear()
    allZones.clear()
    val list = received.filter { it.state == "NORMAL" }
    zoneList.addAll(list)
    // add only the root zones
    allZones.addAll(list.filter { it.parentId == "0" }.sortedWith(ZoneDescendingOrder()))
    allZones.add(
        0, SymbolZone(
            "-1",
            binding.root.context.getString(R.string.market_favorite),
            "0",
            "NORMAL",
            ""
        )
    )
    pagerAdapter = WeldaNiaSlideMarketContainerFragment.PagerAdapter(childFragmentManager, lifecycle, currentPair ?: "")
    pagerAdapter?.run {
        this.zones = allZones
        notifyDataSetChanged()
    }
    binding.viewPager.offscreenPageLimit = this.allZones.size
    binding.viewPager.adapter = pagerAdapter

    // attach fails on an already attached mediator, so it is detached first.
    if (tabLayoutMediator?.isAttached == true) {
        tabLayoutMediator?.detach()
    }
    tabLayoutMediator?.attach()
}

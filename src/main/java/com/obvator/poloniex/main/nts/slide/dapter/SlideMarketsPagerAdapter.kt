/*
 * Builds one pager page per symbol zone, each hosted in its own Conductor router with a
 * SlideMarketController for that zone and the current pair. The page count and titles come from
 * symbolZones, so the caller must set that list before the pager shows any pages.
 */
package com.obvator.poloniex.main.nts.slide.dapter

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.main.nts.slide.SlideAllMarketsController
import com.obvator.poloniex.main.nts.slide.SlideMarketController

class SlideMarketsPagerAdapter(host: SlideAllMarketsController, private val currentPair: String) : RouterPagerAdapter(host) {

    /**
     * Replacing this list changes getCount and the titles, but pages that already have a root
     * controller keep their old zone.
     */
    var symbolZones = listOf<SymbolZone>()

    override fun configureRouter(router: Router, position: Int) {
        // A router that already has a root is left alone, so each page's controller is created
        // only once.
        if (!router.hasRootController()) {
            val controller: SlideMarketController
            // Only the first page passes true to its controller; every other page passes false.
            if (position == 0) {
                controller = SlideMarketController(symbolZones[position], true, currentPair)
            } else {
                try {
                    controller = SlideMarketController(symbolZones[position], false, currentPair)
                } catch (e: IndexOutOfBoundsException) {
                    return
                }

            }
            val routerTransaction = RouterTransaction.with(controller)
            routerTransaction.tag("slide_all_markets_item_$position")
            router.setRoot(routerTransaction)
        }
    }

    override fun getCount(): Int {
        return symbolZones.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Without any zones, the title is empty rather than an index lookup.
        if (symbolZones.isEmpty())
            return ""
        return symbolZones[position].zoneName
    }
}

/*
 * Feeds a Conductor ViewPager one page per SymbolZone, each page holding a router rooted at an
 * NTSMarketController for that zone and titled with the zone's name. zones must be assigned before
 * the pager asks for its count or pages, since reading an unset lateinit property throws.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.poloniex.domain.model.SymbolZone
import com.obvator.poloniex.main.markets.newtradesys.NTSMarketController

class NTSMarketsPagerAdapter(parentController: Controller) :
    RouterPagerAdapter(parentController) {
    //交易对区域列表
    lateinit var zones: MutableList<SymbolZone>
    //交易对标签列表
    lateinit var tags: MutableList<*>

    override fun configureRouter(router: Router, position: Int) {
        // A controller is only created while router.hasRootController() is false. Each one is tagged
        // "all_markets_item_<position>".
        if (!router.hasRootController()) {
            // A router that already has a root keeps its controller, so replacing the zone at this
            // position later does not change a page that was already set up.
            val zone = zones[position]
            val controller = NTSMarketController()
            controller.selectedZone = zone
            router.setRoot(
                RouterTransaction.with(controller).tag("all_markets_item_$position")
            )
        }
    }

    /**
     * The page count follows zones.size, so adding or removing a zone changes the number of pages.
     */
    override fun getCount() = zones.size

    /**
     * An empty zones list yields an empty title; otherwise position must be a valid index into
     * zones.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return if (zones.isEmpty())
            ""
        else
            zones[position].zoneName
    }

    companion object
}

/*
 * Conductor pager adapter that builds one SlideFutureMarketController page per entry in titles.
 * Each page is given currentPair, and only page 0 gets the true flag. The page count follows
 * titles, so no pages exist until titles is assigned and the adapter is notified.
 */
package com.obvator.poloniex.main.futures.slide.adapter

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.obvator.poloniex.main.futures.slide.SlideFutureAllMarketsController
import com.obvator.poloniex.main.futures.slide.SlideFutureMarketController

class SlideFuturePagerAdapter(
    host: SlideFutureAllMarketsController,
    val currentPair: String
) :
    RouterPagerAdapter(host) {

    var titles: List<String> = listOf()

    override fun getCount(): Int {
        return titles.size
    }


    override fun configureRouter(router: Router, position: Int) {
        // A router that already has a root keeps its controller, so a page that is attached again
        // keeps its state. The tag is unique for each position.
        if (!router.hasRootController()) {
            router.setRoot(
                RouterTransaction.with(
                    if (position == 0) {
                        SlideFutureMarketController(true, currentPair)
                    } else {
                        SlideFutureMarketController(false, currentPair)
                    }
                ).tag("slide_future_all_markets_item_$position")
            )
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Guards only against an empty list; a position past the end of titles still throws.
        if (titles.isEmpty()) return ""
        return titles[position]
    }


}

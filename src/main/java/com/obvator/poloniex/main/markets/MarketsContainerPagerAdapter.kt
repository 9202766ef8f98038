/*
 * Supplies one Conductor router page per entry of marketsTypes, in list order, mapping Spot,
 * Futures, Favorite and Discovery to their market controllers and titles. The pager calls
 * configureRouter for each page's router; a page whose type is out of range or Margin gets no
 * controller and a null title.
 */
package com.obvator.poloniex.main.markets

import android.content.Context
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.market.FutureMarketController
import com.obvator.poloniex.main.markets.container.MarketsType
import com.obvator.poloniex.main.markets.newtradesys.NTSAllFavoriteController
import com.obvator.poloniex.main.markets.newtradesys.NTSAllMarketsController
import com.obvator.poloniex.main.markets.newtradesys.discovery.MarketDiscoveryController

class MarketsContainerPagerAdapter(
    host: Controller,
    private val context: Context,
    val marketsTypes: List<MarketsType>
) : RouterPagerAdapter(host) {

    override fun configureRouter(router: Router, position: Int) {
        // Skipping routers that already have a root keeps configureRouter from replacing or
        // stacking over an existing page.
        if (!router.hasRootController()) {
            val controller = when (marketsTypes.getOrNull(position)) {
                MarketsType.Spot -> NTSAllMarketsController()
                MarketsType.Futures -> FutureMarketController()
                MarketsType.Favorite -> NTSAllFavoriteController()
                MarketsType.Discovery -> MarketDiscoveryController()
                else -> return
            }
            // The tag embeds the position, so page 2 gets Market-Container-2.
            router.setRoot(
                RouterTransaction.with(controller).tag("Market-Container-$position")
            )
        }
    }

    /**
     * Counts every entry, including any that configureRouter leaves empty.
     */
    override fun getCount(): Int = marketsTypes.size

    override fun getPageTitle(position: Int) = when (marketsTypes.getOrNull(position)) {
        MarketsType.Spot -> context.getString(R.string.spot)
        MarketsType.Futures -> context.getString(R.string.futures)
        MarketsType.Favorite -> context.getString(R.string.market_favorite)
        MarketsType.Discovery -> context.getString(R.string.market_discover)
        else -> null
    }
}

/*
 * Supplies the trade tabs, open orders first and assets second, to a Conductor pager. Each page
 * gets its own router, whose root is a page controller held by the parent TradeNtsController
 * rather than one made here.
 */
package com.obvator.poloniex.main.nts.trade

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.poloniex.domain.model.TradeTabScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.openorder.TradeOrderController

internal class TradeNtsPagerAdapter(
    private val controller: TradeNtsController
) : RouterPagerAdapter(controller) {

    val tabScreens = listOf(TradeTabScreen.OpenOrder, TradeTabScreen.Asset)

    override fun configureRouter(router: Router, position: Int) {
        val pageController = when (tabScreens[position]) {
            TradeTabScreen.OpenOrder -> controller.tradeOrderController
            TradeTabScreen.Asset -> controller.tradeAssetsController
            else -> TradeOrderController()
        }
        // The tab's toString value becomes the transaction tag, one tag per tab.
        val transaction = RouterTransaction.with(pageController).tag(tabScreens[position].toString())
        // The root is pushed only when the router is still empty, so binding a page that already
        // holds a controller leaves it unchanged.
        if (!router.hasRootController()) router.pushController(transaction)
    }

    override fun getCount(): Int {
        return tabScreens.size
    }

    /**
     * Titles are picked by position, not from tabScreens, so reordering that list needs a matching
     * change here; other positions get an empty title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when(position) {
            0 -> controller.context.getString(R.string.open_orders)
            1 -> controller.context.getString(R.string.asset)
            else -> ""
        }
    }
}

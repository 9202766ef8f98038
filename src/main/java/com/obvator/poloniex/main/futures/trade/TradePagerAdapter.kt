/*
 * Gives each tab its own router, rooted at the matching child controller held by the trade
 * controller.
 */
package com.obvator.poloniex.main.futures.trade

import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.velrivex.poloniex.domain.model.TradeTabScreen
import com.obvator.poloniex.R

/** Pages for the positions and open orders tabs of the futures trade screen */
class TradePagerAdapter(private val tradeController: FutureTradeController) : RouterPagerAdapter(tradeController) {
    /**
     * Index 0 is Asset and 1 is OpenOrder. getPageTitle hard-codes these positions, so reordering
     * here needs it changed too.
     */
    private val tabScreens: List<TradeTabScreen> = listOf(TradeTabScreen.Asset, TradeTabScreen.OpenOrder)

    override fun configureRouter(router: Router, position: Int) {
        with(tradeController) {
            val pageController = when (tabScreens[position]) {
                // Both child controllers must exist before pages are configured, or the !! throws.
                TradeTabScreen.Asset -> futuresPositionController!!
                TradeTabScreen.OpenOrder -> futuresOrderController!!
                else -> futuresOrderController!!
            }
            // The screen's string form tags the root, so each page controller can be looked up by
            // tag.
            val tag = tabScreens[position].toString()
            router.setRoot(RouterTransaction.with(pageController).tag(tag))
        }
    }

    override fun getCount(): Int = tabScreens.size

    override fun getPageTitle(position: Int): CharSequence = with(tradeController) {
        // Any position past 1 gets an empty title.
        when (position) {
            0 -> context.getString(R.string.positions)
            1 -> context.getString(R.string.open_orders)
            else -> ""
        }
    }
}

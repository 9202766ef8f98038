/*
 * Supplies the two pages under the market detail tabs, each in its own Conductor router: the order
 * book for the controller's current pair at position 0 and market trades at position 1. Titles
 * come from string resources read through the controller's binding, so the binding must exist when
 * titles are asked for.
 */
package com.obvator.poloniex.main.nts.markets

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.markettrades.NTSMarketTradesController

class NTSMarketDetailPagerAdapter(private val controller: NTSMarketDetailController) :
    RouterPagerAdapter(controller) {

    override fun configureRouter(router: Router, position: Int) {
        // A router that already has a root keeps its page, so the order book does not pick up a
        // later pair change through this method.
        if (!router.hasRootController()) {
            val page: Controller? = when (position) {
                0 -> {
                    val symbol = controller.viewModel.currentSymbol
                    NTSMarketOrderBooksController().also { it.symbol = symbol }
                }

                1 -> NTSMarketTradesController()
                else -> null
            }

            if (page != null) {
                router.setRoot(RouterTransaction.with(page))
            }
        }
    }

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        0 -> controller.binding.root.context.getString(R.string.order_book)
        1 -> controller.binding.root.context.getString(R.string.market_trades)
        else -> null
    }
}

/*
 * Supplies the five pager pages, each in its own Conductor router. A page's controller is pushed
 * only into an empty router, so returning to a page keeps the controller stack it already has.
 */
package com.obvator.poloniex.main.bottomnavigation

import android.os.Bundle
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import com.obvator.poloniex.main.futures.trade.FutureTradeController
import com.obvator.poloniex.main.home.HomeController
import com.obvator.poloniex.main.markets.container.NTSMarketsContainerController
import com.obvator.poloniex.main.nts.trade.TradeNtsController
import com.obvator.poloniex.main.nts.wallet.NtsWalletController

class BottomNavigationPagerAdapter(controller: Controller) : RouterPagerAdapter(controller) {

    override fun configureRouter(router: Router, position: Int) {
        // A router that already has a root keeps it untouched.
        if (!router.hasRootController()) {
            val controller: Controller = when(position) {
                0 -> HomeController()
                WALLET -> NtsWalletController()
                MARKETS -> NTSMarketsContainerController(
                    Bundle().apply {
                        // The markets container opens on its first inner tab.
                        putInt("markets_start_tab", 0)
                    },
                ).apply {
                    // The markets container keeps its view while detached, so its inner state
                    // survives page switches.
                    retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
                }
                3 -> FutureTradeController()
                TRADE -> TradeNtsController()
                else -> return
            }
            // The transaction is tagged with the controller's class name.
            val transaction = RouterTransaction.with(controller).tag(controller::class.toString())
            router.pushController(transaction)
        }
    }

    companion object {

        val WALLET: Int = 4
        val MARKETS: Int = 1
        val SETTINGS: Int = -1
        val TRADE: Int = 2
    }

    override fun getCount(): Int {
        return 5
    }
}

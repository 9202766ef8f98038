/*
 * Bundles the home fragment's actions into one function type chosen by id. Id 0 builds the list
 * adapter and hands it actions 1 to 4 as its callbacks. Id 1 opens the privacy page, ids 2 and 3
 * both reload the coin config, and any other id starts the exchange activity for a result.
 */
package com.obvator.poloniex.main.brilavo

import android.content.Intent
import android.net.Uri
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.nts.markets.analysis.AnalysisFactory
import com.obvator.poloniex.main.brilavo.adapter.BrilavoHomeListAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import com.obvator.poloniex.navigateToUri

class BrilavoHomeAction(private val self: BrilavoHomeFragment, private val id: Int) : () -> Any {

    override fun invoke(): Any {
        when (id) {
            0 -> {
                return BrilavoHomeListAdapter(
                    BrilavoHomeAction(self, 1),
                    BrilavoHomeAction(self, 2),
                    AnalysisFactory(22),
                    BrilavoHomeAction(self, 3),
                    AnalysisFactory(23),
                    BrilavoHomeAction(self, 4),
                    AnalysisFactory(24),
                    ObservedValueDispatcher(self, 27),
                )
            }
            1 -> {
                val navigationManager = self.navigationManager
                val serverManager = self.serverManager
                // The privacy link is the current server's frontend URL plus a fixed path, and
                // subscribe is called without handlers.
                Uri.parse(serverManager.getServer().getFrontendUrl() + "/support/privacy").navigateToUri(navigationManager).subscribe()
            }
            2 -> {
                (self.viewModel as BrilavoHomeViewmodel).loadBrilavoCoinConfig()
            }
            3 -> {
                (self.viewModel as BrilavoHomeViewmodel).loadBrilavoCoinConfig()
            }
            else -> {
                self.startActivityForResult(
                    Intent(self.requireContext(), BrilavoExchangeCurrencyActivity::class.java), 99
                )
            }
        }
        // Only id 0 returns a value, the adapter; every other branch returns Unit.
        return Unit
    }

}

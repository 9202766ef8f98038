package com.obvator.poloniex.main.brilavo

import android.content.Intent
import android.net.Uri
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FragmentActionHandler
import com.obvator.poloniex.main.nts.markets.analysis.AnalysisFactory
import com.obvator.poloniex.main.brilavo.adapter.BrilavoHomeListAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoHomeViewmodel
import com.obvator.poloniex.navigateToUri

/**
 * One class serves several callbacks, and id picks which one. Only id 0 returns a value, the
 * adapter. All the others return Unit.
 */
internal class BrilavoHomeAction(private val self: BrilavoHomeFragment, private val id: Int) : () -> Any {

    override fun invoke(): Any {
        when (id) {
            0 -> {
                // Each adapter callback is a new action bound to the same fragment, so clicks
                // route back through this class by id.
                return BrilavoHomeListAdapter(
                    itemClicks = BrilavoHomeAction(self, 1),
                    openMorePointClick = BrilavoHomeAction(self, 2),
                    startExchangeClick = AnalysisFactory(22),
                    openProcessClick = BrilavoHomeAction(self, 3),
                    openFaqClick = AnalysisFactory(23),
                    openMoreClick = BrilavoHomeAction(self, 4),
                    openAirdropsClick = AnalysisFactory(24),
                    fragmentActionHandler = FragmentActionHandler(self, 27),
                )
            }
            1 -> {
                val navigationManager = self.navigationManager
                val serverManager = self.serverManager
                Uri.parse(serverManager.server.url + "/support/privacy").navigateToUri(navigationManager).subscribe()
            }
            // Opening more points and opening the process both reload the coin config.
            2 -> {
                (self.viewModel as BrilavoHomeViewmodel).loadBrilavoCoinConfig()
            }
            3 -> {
                (self.viewModel as BrilavoHomeViewmodel).loadBrilavoCoinConfig()
            }
            else -> {
                // The result comes back to this fragment with request code 99.
                self.startActivityForResult(
                    Intent(self.requireContext(), BrilavoExchangeCurrencyActivity::class.java), 99
                )
            }
        }
        return Unit
    }

}

/*
 * Callback for the rule management list. Kind 0 deletes one rule by wrapping its id in a
 * one-element list for the view model's list-based deleteRule. Any other kind opens a new ticker
 * reminder screen for the tapped PairBean's symbol. The fragment's isSpot flag picks the spot or
 * futures screen and the asset type that is logged.
 */
package com.obvator.poloniex.main.ticketreminder

import android.os.Bundle
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.analytics.DataAnalysis

class ReminderRuleManageHandler(
    val kind: Int,
    val fragment: ReminderRuleManageFragment,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val ruleId = data as Int
                fragment.viewModel.deleteRule(arrayListOf(ruleId))
            }
            else -> {
                val pairBean = data as PairBean
                val symbol = pairBean.symbol
                // Both branches log the event with source TickerList before opening the screen.
                // Each passes the symbol and that same source in the new fragment's arguments. If
                // openFragment is null, the event is still logged but no screen opens.
                if (fragment.isSpot) {
                    DataAnalysis.trackEvent("appView_creatTicker", TicketReminderAnalysisHelp.buildBaseParams("TickerList", "Spot", symbol))
                    CommonController.openFragment?.invoke(SpotTickerReminderFragment().apply { arguments = Bundle().apply {
                        putString("symbol", symbol)
                        putString("source", "TickerList")
                    } })
                } else {
                    DataAnalysis.trackEvent("appView_creatTicker", TicketReminderAnalysisHelp.buildBaseParams("TickerList", "Future", symbol))
                    CommonController.openFragment?.invoke(FutureTickerReminderFragment().apply { arguments = Bundle().apply {
                        putString("symbol", symbol)
                        putString("source", "TickerList")
                    } })
                }
            }
        }
    }

}

/*
 * Returns one of two actions when invoked, chosen by actionId. Id 0 returns the controller's
 * viewModelFactory. Any other id logs an add-funds click event, opens BuyCoinDialog and returns
 * Unit.
 */
package com.obvator.poloniex.main.nts.trade.openorder

import com.obvator.poloniex.databinding.TradeOrderControllerBinding
import com.obvator.poloniex.main.nts.trade.TradeNtsController
import com.obvator.poloniex.main.nts.wallet2.overview.BuyCoinDialog
import com.belbetor.common.analytics.DataAnalysis

/** Handlers for interactions in TradeOrderController */
class TradeOrderControllerAction(
    private val controller: TradeOrderController,
    private val actionId: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (actionId) {
            0 -> controller.viewModelFactory
            else -> {
                // The event reports margin only when the parent is a TradeNtsController whose
                // auto-borrow is visible. Any other parent, or none, reports spot.
                val isAutoBorrow = (controller.parentController as? TradeNtsController)
                        ?.isAutoBorrowVisible() ?: false
                DataAnalysis.trackEvent(
                    "app_TradingPage_addfunds_click",
                    mapOf(
                        "product" to (if (isAutoBorrow) "margin" else "spot"),
                        "tabType" to "openOrders"
                    )
                )
                BuyCoinDialog(
                    (controller.binding as TradeOrderControllerBinding).root.context,
                    controller.navigationManager, controller.customerManager, "futures", "spot"
                ).show()
                Unit
            }
        }
    }
}

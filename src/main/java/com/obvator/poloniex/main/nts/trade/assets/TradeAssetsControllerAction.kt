/*
 * Implements a parameterless function for the trade assets controller whose branch is fixed by the
 * action code given at construction. In the add funds branch it first logs an analytics event
 * tagged margin or spot, then opens the buy coin dialog. The dialog uses the root view's context
 * and the controller's navigation and customer managers.
 */
package com.obvator.poloniex.main.nts.trade.assets

import com.obvator.poloniex.databinding.TradeAssetsListControllerBinding
import com.obvator.poloniex.main.nts.trade.TradeNtsController
import com.obvator.poloniex.main.nts.wallet2.overview.BuyCoinDialog
import com.belbetor.common.analytics.DataAnalysis

// Action 0 supplies the view model factory; any other action opens the add funds dialog.
class TradeAssetsControllerAction(
        private val controller: TradeAssetsController,
        private val action: Int
) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> return controller.viewModelFactory
            else -> {
                val parent = controller.parentController
                // Any parent other than a TradeNtsController, including null, is logged as spot.
                val isMargin = if (parent is TradeNtsController) parent.isAutoBorrowVisible() else false
                DataAnalysis.trackEvent(
                        "app_TradingPage_addfunds_click",
                        mapOf("product" to (if (isMargin) "margin" else "spot"), "tabType" to "Asset")
                )
                val context = (controller.binding as TradeAssetsListControllerBinding).root.context
                BuyCoinDialog(context, controller.navigationManager, controller.customerManager, "futures", "spot").show()
                return Unit
            }
        }
    }
}

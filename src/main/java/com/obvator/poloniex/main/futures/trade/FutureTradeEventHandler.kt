/*
 * Routes callbacks from the futures trade screen to the controller. The caseId, fixed at
 * construction, picks the branch that every invoke call runs and how its two untyped arguments are
 * cast. The branches open the margin and leverage dialog after login checks, apply the order book
 * level, grouping and scale choices, refresh the amounts in the trade form, and store new ask and
 * bid prices. An argument of the wrong type throws ClassCastException at its cast.
 */
package com.obvator.poloniex.main.futures.trade

import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FutureTradeControllerBinding
import com.obvator.poloniex.main.futures.trade.dialog.AdjustMarginLeverageDialog
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.nts.trade.OrderBookGroupType
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import java.math.BigDecimal

class FutureTradeEventHandler(private val controller: FutureTradeController, private val caseId: Int)
    : ((Any?, Any?) -> Unit) {
    override fun invoke(p1: Any?, p2: Any?) {
        // Any caseId other than 0 to 4 takes the ask and bid branch, not only 5.
        when (caseId) {
            0 -> {
                val currentPosSide = p1 as String
                val maxLev = p2 as Int
                // A signed-out user is sent to login, and no dialog opens.
                if (!controller.viewModel().isLoggedIn) {
                    launchLogin(LoginLauncher.Native(controller.activity))
                    return
                }
                // Only an explicit false opens the open-margin dialog; a null value falls through
                // to the leverage dialog.
                if (controller.viewModel().loginLiveData.value == false) {
                    controller.showOpenFutureMarginDialog()
                    return
                }
                // The dialog gets the symbol info, the max leverage paired with the order book max
                // size, the risk limits (an empty list if none have been posted), the trade price
                // and the form's current margin mode.
                AdjustMarginLeverageDialog(
                        controller.binding.rootView.context,
                        controller.viewModel().kuMexInfo,
                        maxLev to controller.viewModel().orderBookMaxSize,
                        controller.viewModel().riskLimitEvent.value ?: emptyList(),
                        controller.viewModel().symbolPrice.tradePrice,
                        controller.binding.viewTradeFormContainer.isCrossMode,
                        currentPosSide,
                        // true when a non-trial position is open on the current symbol
                        controller.futuresPositionController?.let { positionController ->
                            val symbol = controller.viewModel().kuMexInfo.symbol
                            // A missing position controller, or one that is not attached, counts
                            // as no open position.
                            positionController.isAttached &&
                                    positionController.viewModel.positionMap.values.any { bean ->
                                        bean.symbol == symbol && bean.actType != "TRIAL"
                                    }
                        } ?: false,
                        null,
                        { FutureTradeAction(controller, 9)() },
                        // The dialog hands back the chosen leverage; side and margin mode are this form's.
                        { leverage, _, _ ->
                            PosLevelUpdater(controller)(
                                currentPosSide,
                                if (controller.binding.viewTradeFormContainer.isCrossMode) "CROSS" else "ISOLATED",
                                leverage
                            )
                        }
                ).show()
            }

            1 -> {
                val level = p1 as Int
                val rawQty = p2 as Boolean
                controller.updateLevelPrice(level, rawQty)
            }

            2 -> {
                val sct = p1 as CommonCheckboxAdapter.BaseData<*>
                p2 as Int
                val orderBookGroupType = sct as OrderBookGroupType
                controller.orderBookGroupType = orderBookGroupType
                controller.applyOrderBookGroupType(orderBookGroupType)
                val allOrderTypes = controller.binding.rootView.context.getString(R.string.all_order_types)
                val buyOrders = controller.binding.rootView.context.getString(R.string.buy_orders)
                // The mode comes from comparing the label text with localized strings: "all order
                // types" gives 1, "buy orders" gives 2, and any other label gives 3.
                controller.viewModel().orderBookMode = when (orderBookGroupType.data) {
                    allOrderTypes -> 1
                    buyOrders -> 2
                    else -> 3
                }
            }

            3 -> {
                p1 as CommonCheckboxAdapter.BaseData<*>
                p2 as Int
                // The index from p2 becomes the current level, while the label goes to the scale
                // text and the view model.
                controller.currentLevel = p2
                controller.binding.tvSelectScale.text = p1.getLabel()
                controller.viewModel().orderBookLevel = p1.getLabel()
            }

            4 -> {
                val newQuoteAmount = p1 as BigDecimal
                val newBaseAmount = p2 as BigDecimal
                // Trigger orders leave both the amount display and the confirm dialog untouched.
                if (!controller.binding.viewTradeFormContainer.isTriggerOrder()) {
                    controller.binding.viewTradeFormContainer.updateAmountDisplay(newQuoteAmount , newBaseAmount)
                    // This is skipped when no confirm dialog exists; otherwise the dialog is
                    // refreshed with the new liquidation price.
                    controller.confirmDialog?.bindPricePair(controller.binding.viewTradeFormContainer.getLiquidationPriceShow(), controller.binding.viewTradeFormContainer.isTriggerOrder())
                }
            }

            else -> {
                val newAsk = p1 as BigDecimal
                val newBid = p2 as BigDecimal
                controller.binding.viewTradeFormContainer.askPriceValue = newAsk
                controller.binding.viewTradeFormContainer.bidPriceValue = newBid
                // This runs after both prices are set, so the available amounts use the new pair.
                controller.binding.viewTradeFormContainer.updateAvailableAmounts()
            }
        }
    }
}

/*
 * Handles three kinds of trade-screen callbacks, chosen by the mode given at construction: a
 * price-precision choice (0), an order-book grouping choice (1), and, for any other mode, an order
 * submitted from the confirmation dialog. A submission records an analytics event, maps the view
 * model's tradeMode to an order type string, and sets the price to "0" for market-like types. It
 * then sends either a common order or a smart order through the view model's repository. The Rx
 * hooks are wrapper objects built around the view model, and the subscription is added to the view
 * model's disposables. All state read or written lives on the controller, its binding and its view
 * model.
 */
package com.obvator.poloniex.main.nts.trade

import android.view.View
import com.velrivex.poloniex.domain.model.CommonOrderBody
import com.velrivex.poloniex.domain.model.SmartOrderBody
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.dialog.TradeConfirmItem
import com.obvator.poloniex.main.nts.trade.util.TradePageConstant
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeCallbackConsumer
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeOrderCallback
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModelAction
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModelHandler
import com.belbetor.common.analytics.DataAnalysis

/**
 * Adapts trade-screen callbacks to a two-argument Kotlin function; mode is fixed at construction
 * and decides how p1 and p2 are cast, so arguments of the wrong types for that mode throw
 * ClassCastException.
 */
class TradeNtsActionCallback(
    val controller: TradeNtsController,
    val mode: Int,
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (mode) {
            0 -> {
                val item = p1 as CommonCheckboxAdapter.BaseData<*>
                val index = p2 as Int
                // The chosen label becomes both the view model's price filter and the precision
                // text shown on screen.
                controller.viewModel.priceFilter = item.getLabel()
                controller.binding.viewPrecisionTv.text = item.getLabel()
            }

            1 -> {
                val item = p1 as OrderBookGroupType
                val index = p2 as Int
                controller.orderBookGroupType = item
                when {
                    // Each branch compares the item's label with a string resource; a label
                    // matching none of the three leaves the toggle icon and list visibility
                    // unchanged.
                    SdkHelpers.stringEquals(controller.binding.root, R.string.all_order_types, item.getLabel()) -> {
                        controller.binding.viewBuyOrSellListToggleButton.setImageResource(R.drawable.ic_order_book_type_all)
                        controller.binding.viewBuyOrderList.visibility = View.VISIBLE
                        controller.binding.viewSellOrderList.visibility = View.VISIBLE
                        // Every branch turns nested scrolling off on both lists and then posts an
                        // order book scroll after the visibility change.
                        controller.binding.viewBuyOrderList.isNestedScrollingEnabled = false
                        controller.binding.viewSellOrderList.isNestedScrollingEnabled = false
                        controller.postOrderBookScroll()
                    }

                    SdkHelpers.stringEquals(controller.binding.root, R.string.buy_orders, item.getLabel()) -> {
                        controller.binding.viewBuyOrSellListToggleButton.setImageResource(R.drawable.ic_order_book_type_buy)
                        controller.binding.viewBuyOrderList.visibility = View.VISIBLE
                        controller.binding.viewSellOrderList.visibility = View.GONE
                        controller.binding.viewBuyOrderList.isNestedScrollingEnabled = false
                        controller.binding.viewSellOrderList.isNestedScrollingEnabled = false
                        controller.postOrderBookScroll()
                    }

                    SdkHelpers.stringEquals(controller.binding.root, R.string.sell_orders, item.getLabel()) -> {
                        controller.binding.viewBuyOrSellListToggleButton.setImageResource(R.drawable.ic_order_book_type_sell)
                        controller.binding.viewBuyOrderList.visibility = View.GONE
                        controller.binding.viewSellOrderList.visibility = View.VISIBLE
                        controller.binding.viewBuyOrderList.isNestedScrollingEnabled = false
                        controller.binding.viewSellOrderList.isNestedScrollingEnabled = false
                        controller.postOrderBookScroll()
                    }
                }
                // Reads the group type stored just above, so it matches item: all order types
                // gives 1, buy orders gives 2, and any other label, whether sell orders or an
                // unmatched one, gives 3.
                controller.viewModel.displayMode = when {
                    SdkHelpers.stringEquals(controller.binding.root, R.string.all_order_types, controller.orderBookGroupType.getLabel()) -> {
                        1
                    }

                    SdkHelpers.stringEquals(controller.binding.root, R.string.buy_orders, controller.orderBookGroupType.getLabel()) -> {
                        2
                    }

                    else -> {
                        3
                    }
                }
            }

            else -> {
                val item = p1 as TradeConfirmItem
                val isConfirm = p2 as Boolean
                // p2 true is the dialog's confirm button and false the submit button; p1 supplies
                // the pair, side and order type for the event.
                val event = if (isConfirm) "app_spotTradingPage_orderConfirmationBox_confirm_click"
                else "app_spotTradingPage_SubmitOrder_click"
                // A notifyEvent value of null or false reports the order as spot.
                val product = if (controller.viewModel.notifyEvent.value == true) "margin"
                else "spot"
                DataAnalysis.trackEvent(
                    event,
                    mapOf(
                        "product" to product,
                        "pair" to item.symbol,
                        "side" to if (item.isBuy) "buy" else "sell",
                        "orderType" to TradePageConstant.convertOrderType(item.type)
                    )
                )

                val model = controller.viewModel
                val repository = model.newTradeSystemRepository
                val disposables = model.disposables
                val orderType = model.tradeMode
                // Market-like orders are sent with a zero price
                val type = when (orderType) {
                    1 -> "LIMIT"
                    2 -> {
                        item.price = "0"
                        "MARKET"
                    }
                    3 -> "SMART_ORDER_TYPE_STOP_LIMIT"
                    4 -> {
                        item.price = "0"
                        "SMART_ORDER_TYPE_STOP"
                    }
                    5 -> "LIMIT_MAKER"
                    6 -> {
                        val trailingType = if (item.priceDelta == null) "TRAILING_STOP"
                        else "TRAILING_STOP_LIMIT"
                        item.price = "0"
                        trailingType
                    }
                    else -> ""
                }
                val side = if (item.isBuy) "BUY" else "SELL"
                // Only tradeMode 1, 2 and 5 go through placeCommonOrder; every other value,
                // including 3, 4, 6 and unlisted ones, builds a SmartOrderBody.
                if (orderType != 1 && orderType != 2 && orderType != 5) {
                    // Types 3 and 4 pass stop and price positionally; the other smart types pass
                    // the activation price, plus the limit offset, trailing offset and operator by
                    // name.
                    val body = if (orderType != 3 && orderType != 4) {
                        SmartOrderBody(
                            model.currencyPair,
                            type,
                            side,
                            item.quantity,
                            item.totalAmount,
                            item.activationPrice,
                            limitOffset = item.priceDelta,
                            trailingOffset = item.trackDelta,
                            operator = item.operator,
                        )
                    } else {
                        SmartOrderBody(
                            model.currencyPair,
                            type,
                            side,
                            item.quantity,
                            item.totalAmount,
                            item.stop,
                            item.price,
                        )
                    }
                    // doOnSubscribe runs when the request starts and doFinally after either
                    // success or error, while the two subscribe consumers receive the result and
                    // the failure.
                    disposables.add(
                        repository.placeSmartOrder(body)
                            .doOnSubscribe(TradeCallbackConsumer(13, TradeOrderCallback(model, 4)))
                            .doFinally(TradeViewModelAction(model, 1))
                            .subscribe(
                                TradeCallbackConsumer(8, TradeOrderCallback(model, 0)),
                                TradeCallbackConsumer(9, TradeOrderCallback(model, 1))
                            )
                    )
                } else {
                    // The common path uses a different doOnSubscribe hook and doFinally action
                    // than the smart path, and also sends allowBorrow.
                    disposables.add(
                        repository.placeCommonOrder(
                            CommonOrderBody(
                                model.currencyPair,
                                type,
                                side,
                                item.quantity,
                                item.totalAmount,
                                item.price,
                                item.allowBorrow,
                            )
                        )
                            .doOnSubscribe(TradeCallbackConsumer(10, TradeViewModelHandler(model, 29)))
                            .doFinally(TradeViewModelAction(model, 0))
                            .subscribe(
                                TradeCallbackConsumer(11, TradeOrderCallback(model, 2)),
                                TradeCallbackConsumer(12, TradeOrderCallback(model, 3))
                            )
                    )
                }
            }
        }
        // Function2 is declared here with an Any return type, so Unit is returned explicitly.
        return Unit
    }
}

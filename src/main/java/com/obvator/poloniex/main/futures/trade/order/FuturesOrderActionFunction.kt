/*
 * Dispatches on an integer action id fixed at construction and gives each id a zero-argument
 * callable for the futures open-orders screen. Some ids return an object, either the controller's
 * view model factory or a newly built open-order adapter. The other ids run a side effect and
 * return Unit: a toast, a dialog, an analytics event plus the add-funds dialog, a cancel-all
 * request or an open-contract request. Ids chain into one another. Id 3 builds the adapter with
 * new instances for ids 8, 9 and 1. Id 8's dialog builds and invokes id 5, and id 9 falls through
 * to the else branch.
 */
package com.obvator.poloniex.main.futures.trade.order

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.futures.trade.more.ResultConsumer
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter
import com.obvator.poloniex.main.nts.wallet2.overview.BuyCoinDialog
import com.belbetor.common.analytics.DataAnalysis

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Each instance stands for exactly one action, because actionId never changes. It reads or mutates
 * shared state only through the controller it was given.
 */
class FuturesOrderActionFunction(
        private val controller: FuturesOrderController,
        private val actionId: Int
) : Function0<Any> {

    override fun invoke(): Any {
        // The return type is Any because ids 0 and 3 return real objects and every other branch
        // returns Unit, so callers must know which id they hold before using the result.
        return when (actionId) {
            // No new object is built here; the controller's existing factory is returned as is.
            0 -> controller.viewModelFactory

            1 -> {
                // The analytics event is recorded before the dialog is shown, tagged with product
                // "futures" and tab type "openOrders".
                DataAnalysis.trackEvent(
                        "app_TradingPage_addfunds_click",
                        mutableMapOf<String, Any>().apply {
                            put("product", "futures")
                            put("tabType", "openOrders")
                        }
                )

                BuyCoinDialog(
                        controller.binding.root.context,
                        controller.navigationManager,
                        controller.customerManager
                ).show()
                Unit
            }

            2 -> {
                // cancel order
                PoloToast.show(controller.context, controller.context.getString(R.string.trade_cancel_order_success), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                Unit
            }

            // The adapter gets callbacks 8 to 13 and action functions 8, 9 and 1. Action 8 shows
            // the cancel-all tip dialog, 9 lands in the else branch below and opens a contract,
            // and 1 is the add-funds branch above.
            3 -> FutureOpenOrderAdapter(
                    FuturesOrderControllerCallback(controller, 8),
                    FuturesOrderActionFunction(controller, 8),
                    FuturesOrderControllerCallback(controller, 9),
                    FuturesOrderActionFunction(controller, 9),
                    FuturesOrderControllerCallback(controller, 10),
                    FuturesOrderControllerCallback(controller, 11),
                    FuturesOrderControllerCallback(controller, 12),
                    FuturesOrderControllerCallback(controller, 13),
                    FuturesOrderActionFunction(controller, 1)
            )

            4 -> {
                // error cancel
                PoloToast.show(controller.context, controller.context.getString(R.string.trade_cancel_order_error), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                Unit
            }

            5 -> {
                val model = controller.viewModel
                val repo = model.futureRepository
                // A null symbol is passed when no filter is active, so the cancel-all request is
                // narrowed to a symbol only while isSymbolFiltered is true.
                val symbol = if (model.isSymbolFiltered) model.symbolFilter else null
                // Tab 0 cancels through cancelAllTodoOrder. Tab 1 and every other tab both go
                // through futureCancelAllSmartOrder and differ only in the type argument, 1 or 2,
                // which are the same two types loadOrders queries.
                when (controller.viewModel.selectedTab) {
                    0 -> {
                        // The subscription is added to the view model's disposables, so clear() on
                        // the view model stops a cancel that is still in flight.
                        model.disposables.add(
                                repo.cancelAllTodoOrder(symbol)
                                        .doOnSubscribe(ConsumerAdapter(FuturesOrderViewModelCallback(model, 19), 1))
                                        .subscribe(ConsumerAdapter(model, 2), ConsumerAdapter(FuturesOrderViewModelCallback(model, 20), 3))
                        )
                    }
                    1 -> {
                        model.disposables.add(
                                repo.futureCancelAllSmartOrder("futures", symbol, 1)
                                        .doOnSubscribe(ResultConsumer(22, FuturesOrderViewModelCallback(model, 12)))
                                        .subscribe(ResultConsumer(23, FuturesOrderViewModelCallback(model, 13)), ResultConsumer(24, FuturesOrderViewModelCallback(model, 14)))
                        )
                    }
                    else -> {
                        model.disposables.add(
                                repo.futureCancelAllSmartOrder("futures", symbol, 2)
                                        .doOnSubscribe(ResultConsumer(25, FuturesOrderViewModelCallback(model, 15)))
                                        .subscribe(ResultConsumer(26, FuturesOrderViewModelCallback(model, 16)), ResultConsumer(27, FuturesOrderViewModelCallback(model, 17)))
                        )
                    }
                }
                Unit
            }

            6 -> {
                // cancel order
                PoloToast.show(controller.context, controller.context.getString(R.string.trade_cancel_order_success), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive)
                Unit
            }

            7 -> {
                // error cancel
                PoloToast.show(controller.context, controller.context.getString(R.string.trade_cancel_order_error), PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative)
                Unit
            }

            8 -> {
                // The last argument is a lambda that builds a fresh action-5 instance and invokes
                // it, so the tab-dependent cancel-all runs from inside the dialog and not directly
                // from this branch.
                CommonTipsDialog(
                        controller.binding.root.context,
                        controller.binding.root.context.getString(R.string.trade_cancle_all_tip),
                        null,
                        controller.binding.root.context.getString(R.string.confirm),
                        true,
                        { FuturesOrderActionFunction(controller, 5)() }
                ).show()
                Unit
            }

            else -> {
                val model = controller.viewModel
                // Any id not matched above runs here, including 9 from the adapter. Results are
                // moved to the main thread before the consumers run, and the subscription is tied
                // to the model's disposables.
                model.futureManager.openContract()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(ResultConsumer(12, FuturesOrderViewModelCallback(model, 6)))
                        .subscribe(ResultConsumer(13, FuturesOrderViewModelCallback(model, 7)), ResultConsumer(14, FuturesOrderViewModelCallback(model, 8)))
                        .addTo(model.disposables)
                Unit
            }
        }
    }
}

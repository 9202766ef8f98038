/*
 * Runs one of several controller-side callbacks, chosen by the index fixed at construction, and
 * always returns Unit. Each branch casts its argument to the type it expects, so an argument of
 * the wrong type throws ClassCastException. The branches refresh the open-order list, show dialogs
 * and toasts, pass combined order counts to cancelOrderAction, and push tab or filter changes into
 * the controller's view model. Cancel branches start repository requests whose loading, success
 * and failure handlers are further index-selected callbacks, and the last two branches open the
 * TP/SL edit screen for an order.
 */
package com.obvator.poloniex.main.futures.trade.order

import android.content.Intent
import androidx.recyclerview.widget.DiffUtil
import app.action.DispatchLambda
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderRequestBody
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.FutureTradeController
import com.obvator.poloniex.main.futures.trade.dialog.DisableFuturePromptDialog
import com.obvator.poloniex.main.futures.trade.more.ResultConsumer
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter
import com.obvator.poloniex.main.futures.trade.tpsl.FuturesPositionTpslEditActivity
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslPageParam

/**
 * Callbacks of [FuturesOrderController]; [caseIndex] selects which one this instance runs.
 */
class FuturesOrderControllerCallback(
    private val controller: FuturesOrderController,
    private val caseIndex: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val tempOrders = p1 as List<FutureOpenOrderListItem>
                val adapter = controller.orderAdapter
                // The diff is computed against adapter.items while it still holds the old list; if
                // items were replaced first, the diff would compare the new list with itself and
                // dispatch no changes.
                val diffResult = DiffUtil.calculateDiff(
                    FutureOpenOrderAdapter.DiffCallback(adapter.items, tempOrders)
                )
                adapter.items = tempOrders
                // Updates are dispatched only after items is set, so the adapter binds rows from
                // the new list.
                diffResult.dispatchUpdatesTo(adapter)
                controller.binding.list.scrollToPosition(0)
            }
            1 -> {
                val show = p1 as Boolean
                if (show) {
                    DisableFuturePromptDialog(controller.binding.root.context).show()
                }
            }
            // Cases 2 to 4 each add the argument to the two counts it does not replace: case 2
            // replaces the normal count, case 3 the trigger count and case 4 the TP/SL count. For
            // example, with trigger 2, TP/SL 1 and an argument of 5, case 2 passes 8. Each `!!`
            // throws if that LiveData has no value yet.
            2 -> {
                val success = p1 as Int
                controller.cancelOrderAction?.invoke(
                    controller.viewModel.triggerCountEvent.value!! + success +
                        controller.viewModel.tpSlCountEvent.value!!
                )
            }
            3 -> {
                val success = p1 as Int
                controller.cancelOrderAction?.invoke(
                    controller.viewModel.normalCountEvent.value!! + success +
                        controller.viewModel.tpSlCountEvent.value!!
                )
            }
            4 -> {
                val failure = p1 as Int
                controller.cancelOrderAction?.invoke(
                    controller.viewModel.normalCountEvent.value!! + failure +
                        controller.viewModel.triggerCountEvent.value!!
                )
            }
            5 -> {
                val success = p1 as Boolean
                if (success) {
                    PoloToast.showResource(
                        controller.binding.root.context,
                        R.string.open_contract_success,
                        iconId = R.drawable.design_svg_polotoast_positive
                    )
                }
            }
            6 -> {
                val error = p1 as String
                val context = controller.binding.root.context
                PoloToast.show(
                    context,
                    error.ifEmpty { controller.binding.root.context.getString(R.string.no_network) },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            7 -> {
                val cancel = p1 as List<SmartOrderDetailBean>
                val parentController = controller.parentController
                // The smart-order list is passed on only when the parent is a
                // FutureTradeController; the safe calls skip it when there is no position
                // controller or view model.
                if (parentController is FutureTradeController) {
                    parentController.futuresPositionController?.viewModel?.apply {
                        this.smartOrders = cancel
                        this.updateOrderLiveData()
                    }
                }
            }
            8 -> {
                val selectTab = p1 as Int
                // The tab is stored before refreshItems so the refresh builds its items for the
                // new tab.
                with(controller.viewModel) {
                    this.selectedTab = selectTab
                    refreshItems()
                }
            }
            9 -> {
                val filterSymbol = p1 as Boolean
                with(controller.viewModel) {
                    this.isSymbolFiltered = filterSymbol
                    this.loadOrders()
                }
            }
            10 -> {
                // A null symbol or order id is sent as an empty string rather than skipping the
                // request.
                val cancelTodoOrder = p1 as FutureOpenOrderBean
                with(controller.viewModel) {
                    val suc = FuturesOrderActionFunction(controller, 2)
                    val fal = FuturesOrderActionFunction(controller, 4)
                    // Adding the subscription to disposables ties the request's lifetime to the
                    // view model. Subscribing runs view-model callback 21, which falls to its else
                    // branch and shows loading; success goes through action function 2 and failure
                    // through action function 4.
                    disposables.add(
                        futureRepository.cancelTodoOrder(
                            cancelTodoOrder.symbol ?: "",
                            cancelTodoOrder.ordId ?: ""
                        )
                            .doOnSubscribe(
                                ConsumerAdapter(FuturesOrderViewModelCallback(this, 21), 4)
                            )
                            .subscribe(
                                ViewModelRefreshConsumer(this, suc, 0),
                                ConsumerAdapter(DispatchLambda(26, this, fal), 5)
                            )
                    )
                }
            }

            11 -> {
                val cancelTriggerOrder = p1 as SmartOrderDetailBean
                with(controller.viewModel) {
                    val suc = FuturesOrderActionFunction(controller, 6)
                    val fal = FuturesOrderActionFunction(controller, 7)
                    // Only one order is cancelled, wrapped in a single-item batch list;
                    // subscribing runs view-model callback 18, which shows loading.
                    disposables.add(
                        futureRepository.futureBatchCancelSmartOrder(
                            "futures",
                            listOf(
                                SmartOrderRequestBody(
                                    algoOrderId = cancelTriggerOrder.algoOrderId,
                                    symbol = cancelTriggerOrder.symbol,
                                )
                            )
                        )
                            .doOnSubscribe(
                                ResultConsumer(28, FuturesOrderViewModelCallback(this, 18))
                            )
                            .subscribe(
                                ResultConsumer(29, DispatchLambda(24, this, suc)),
                                ConsumerAdapter(DispatchLambda(25, this, fal), 0)
                            )
                    )
                }
            }

            12 -> {
                val editDto = p1 as FutureOpenOrderBean
                val context = controller.binding.root.context
                val intent = Intent(context, FuturesPositionTpslEditActivity::class.java)
                // An open order builds its page parameters with fromOpenOrder, while the branch
                // below uses fromTriggerOrder.
                val param = TpslPageParam.fromOpenOrder(editDto)
                intent.putExtra("param", param)
                intent.putExtra("kumex_info", editDto.kuMexInfo)
                controller.startActivity(intent)
            }
            else -> {
                // Every index other than 0 to 12 ends up here, so this argument must be a
                // SmartOrderDetailBean.
                val editDto = p1 as SmartOrderDetailBean
                val context = controller.binding.root.context
                val intent = Intent(context, FuturesPositionTpslEditActivity::class.java)
                val param = TpslPageParam.fromTriggerOrder(editDto)
                intent.putExtra("param", param)
                intent.putExtra("kumex_info", editDto.kuMexInfo)
                // Only this path waits for a result, with request code 200.
                controller.startActivityForResult(intent, 200)
            }
        }
        return Unit
    }
}

/*
 * Dispatches callbacks for TradeOrderController by actionId, and each id expects its own argument
 * type. The ids cancel an order, toggle the current-symbol filter, refetch on order updates,
 * render the order list, update the three tab counts, or switch to an order's symbol. Values
 * produced by the view model are pushed into the controller's binding, its adapter and its
 * callbacks.
 */
package com.obvator.poloniex.main.nts.trade.openorder

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.CancelOrderBody
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TradeOrderControllerBinding
import com.obvator.poloniex.main.nts.trade.adapter.OpenOrderListAdapter
import timber.log.Timber

class TradeOrderHandler(
    private val controller: TradeOrderController,
    private val actionId: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                // Ids 0 and the default branch expect an OrderInfoBean. An argument of another
                // type throws ClassCastException.
                val data = p1 as OrderInfoBean
                controller.viewModel.cancelOrder(
                    data.orderType,
                    CancelOrderBody(data.orderId, data.clientOrderId)
                )
            }
            1 -> {
                val onlyCurrentSymbol = p1 as Boolean
                with(controller.viewModel) {
                    // The flag is set before both recomputations because updateOrderList and
                    // updateCounts read it.
                    this.onlyCurrentSymbol = onlyCurrentSymbol
                    updateOrderList()
                    updateCounts()
                }
            }

            2 -> {
                Timber.i("received order update")
                // The two fetches run independently, and each refreshes the list when its own
                // result arrives.
                controller.viewModel.fetchOpenOrders()
                controller.viewModel.fetchStopOrders()
            }
            3 -> {
                val data = p1 as List<OrderInfoBean>
                with(controller.binding as TradeOrderControllerBinding) {
                    emptyView.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE

                    controller.openOrderAdapter.run {
                        // The incoming list is cast to ArrayList and appended to in place. When
                        // add-funds is enabled and there are no orders, one placeholder bean with
                        // showEmpty set is added. emptyView was already decided from the list
                        // before this append.
                        val newData = (data as ArrayList<OrderInfoBean>).apply {
                            if (showAddFunds && isEmpty()) {
                                add(size, OrderInfoBean(showEmpty = true))
                            }
                        }
                        // The diff compares against the adapter's current orders, so it must be
                        // computed before orders is replaced; dispatching it then redraws only the
                        // changed rows.
                        DiffUtil.calculateDiff(
                            OpenOrderListAdapter.OrderInfoDiffCallback(
                                orders,
                                newData
                            )
                        ).also {
                            orders = newData
                            it.dispatchUpdatesTo(this)
                        }
                    }
                }
            }
            4 -> {
                val count = p1 as Int
                with(controller.binding as TradeOrderControllerBinding) {
                    rbCommonOrder.text = root.context.getString(
                        R.string.trade_page_normal_order_unit,
                        count
                    )
                    // The total passed to secondaryCallback is this tab's new count plus the two
                    // stored counts. For example, 3 normal, 1 smart and 2 trailing give 6. The !!
                    // relies on those LiveData starting at 0.
                    controller.secondaryCallback?.invoke(count + controller.viewModel.smartCount.value!! + controller.viewModel.trailingCount.value!!)
                }
            }
            5 -> {
                val count = p1 as Int
                with(controller.binding as TradeOrderControllerBinding) {
                    rbSmartOrder.text = root.context.getString(
                        R.string.trade_page_smart_order_unit,
                        count
                    )
                    // Same total as the normal tab, with the smart count taken from the argument.
                    controller.secondaryCallback?.invoke(count + controller.viewModel.normalCount.value!! + controller.viewModel.trailingCount.value!!)
                }
            }
            6 -> {
                val count = p1 as Int
                with(controller.binding as TradeOrderControllerBinding) {
                    rbTrailingStop.text = root.context.getString(
                        R.string.trailing_order_unit,
                        count
                    )
                    // Same total, with the trailing count taken from the argument.
                    controller.secondaryCallback?.invoke(count + controller.viewModel.normalCount.value!! + controller.viewModel.smartCount.value!!)
                }
            }
            else -> {
                // Any other id switches the controller to the order's pair, and tradeCallback, if
                // set, receives the symbol.
                val data = p1 as OrderInfoBean
                controller.updateSymbol(data.symbol)
                controller.tradeCallback?.invoke(data.symbol)
            }
        }
    }
}

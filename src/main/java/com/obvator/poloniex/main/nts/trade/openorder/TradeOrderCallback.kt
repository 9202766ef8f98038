/*
 * Feeds the results and errors of the trade view model's async calls back into that view model,
 * with one instance per callback role chosen by the constructor index. Each invoke casts the
 * untyped payload to the type its index expects, so an index paired with the wrong payload throws
 * ClassCastException. A session event (index 0) either starts order fetching and the update
 * subscription, or empties all three order lists and zeroes their counts. Order-list results
 * replace the stored list and count and then call updateOrderList. Placement results and indices
 * 9, 13 and 15 set error to true and refetch open or stop orders, while their failures set error
 * to false and log.
 */
package com.obvator.poloniex.main.nts.trade.openorder

import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.velrivex.poloniex.domain.model.PlaceCommonOrderBean
import com.velrivex.poloniex.domain.model.PlaceSmartOrderBean
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.SmartOrderInfoBean
import timber.log.Timber

/**
 * index picks the branch of invoke. Its value is fixed at construction, so one instance always
 * handles one kind of result.
 */
class TradeOrderCallback(val viewModel: TradeOrderViewModel, val index: Int) : Function1<Any?, Unit> {

    /**
     * Casts are unchecked. A payload of another type fails at the cast, before any view model
     * state is touched.
     */
    override operator fun invoke(data: Any?) {
        when (index) {
            0 -> {
                val session = data as Session
                val fullySignedIn = session.isFullySignedIn
                viewModel.attached = fullySignedIn
                if (fullySignedIn) {
                    // Clears disposables before the fetches and the order-update subscription add
                    // new work, so state kept from an earlier session is dropped first.
                    viewModel.disposables.clear()
                    viewModel.fetchOpenOrders()
                    viewModel.fetchStopOrders()
                    viewModel.subscribeOrderUpdates()
                } else {
                    viewModel.normalOrders = emptyList()
                    viewModel.smartOrders = emptyList()
                    viewModel.trailingOrders = emptyList()
                    // Called after all three lists are emptied, so the rebuilt combined list comes
                    // out empty.
                    viewModel.updateOrderList()
                    viewModel.normalCount.value = 0
                    viewModel.smartCount.value = 0
                    viewModel.trailingCount.value = 0
                    viewModel.disposables.clear()
                }
            }
            1 -> {
                val list = data as List<OrderInfoBean>
                viewModel.normalOrders = list
                // The normal count always follows the size of the list just stored. An empty
                // result gives 0.
                viewModel.normalCount.value = list.size
                viewModel.updateOrderList()
            }
            2 -> {
                val throwable = data as Throwable
                viewModel.updateOrderList()
                if (throwable is ApiException) {
                    // Only an ApiException resets the symbol filter to an empty string. Any other
                    // throwable just rebuilds the list from the data already held.
                    viewModel.symbolFilter.value = ""
                }
            }
            3 -> {
                // Indices 3 and 8 both only trigger the loading notification.
                BaseViewModel.notifyLoading(viewModel)
            }
            4 -> {
                val placeSmartOrderBean = data as PlaceSmartOrderBean
                viewModel.fetchStopOrders()
                viewModel.error.value = true
            }
            5 -> {
                viewModel.error.value = false
                (data as Throwable).message?.let { Timber.d(it) }
            }
            6 -> {
                val placeCommonOrderBean = data as PlaceCommonOrderBean
                viewModel.fetchOpenOrders()
                viewModel.error.value = true
            }
            7 -> {
                viewModel.error.value = false
                (data as Throwable).message?.let { Timber.d(it) }
            }
            8 -> {
                BaseViewModel.notifyLoading(viewModel)
            }
            9 -> {
                viewModel.error.value = true
                viewModel.fetchStopOrders()
            }
            10 -> {
                Timber.e(data as Throwable)
                viewModel.error.value = false
            }
            11 -> {
                // Publishes the list straight to orders, leaving normalOrders and the counts
                // unchanged.
                viewModel.orders.value = data as List<OrderInfoBean>
            }
            12 -> {
                Timber.e(data as Throwable)
                viewModel.error.value = false
            }
            13 -> {
                viewModel.error.value = true
                viewModel.fetchOpenOrders()
            }
            14 -> {
                Timber.e(data as Throwable)
                viewModel.error.value = false
            }
            15 -> {
                viewModel.error.value = true
                viewModel.fetchStopOrders()
            }
            16 -> {
                val smartOrders = data as List<SmartOrderInfoBean>
                val smarts = mutableListOf<OrderInfoBean>()
                val trails = mutableListOf<OrderInfoBean>()
                smartOrders.forEach {
                    // Only the types STOP and STOP_LIMIT go to the smart list. Any other type,
                    // null included, goes to the trailing list.
                    if (it.type == "STOP" || it.type == "STOP_LIMIT") {
                        // Stop entries carry a price, with "0" used when the source price is null.
                        // Trailing entries carry no price and take trailingOffset, limitOffset,
                        // activationPrice and operator instead.
                        smarts.add(
                            OrderInfoBean(
                                orderId = it.id,
                                clientOrderId = it.clientOrderId,
                                symbol = it.symbol,
                                accountType = it.accountType,
                                orderSide = it.side,
                                orderType = it.type,
                                stopPrice = it.stopPrice,
                                price = it.price ?: "0",
                                quantity = it.quantity,
                                amount = it.amount,
                                orderState = it.state,
                                createTime = it.createTime,
                                updateTime = it.updateTime
                            )
                        )
                    } else {
                        trails.add(
                            OrderInfoBean(
                                orderId = it.id,
                                clientOrderId = it.clientOrderId,
                                symbol = it.symbol,
                                accountType = it.accountType,
                                orderSide = it.side,
                                orderType = it.type,
                                stopPrice = it.stopPrice,
                                orderState = it.state,
                                createTime = it.createTime,
                                updateTime = it.updateTime,
                                quantity = it.quantity,
                                amount = it.amount,
                                trailingOffset = it.trailingOffset,
                                limitOffset = it.limitOffset,
                                activationPrice = it.activationPrice,
                                operator = it.operator,
                            )
                        )
                    }
                }
                // Both lists and both counts are replaced before a single updateOrderList, so the
                // combined list sees one consistent split. For example, three STOP entries and one
                // trailing entry give smartCount 3 and trailingCount 1.
                viewModel.smartOrders = smarts
                viewModel.smartCount.value = smarts.size
                viewModel.trailingOrders = trails
                viewModel.trailingCount.value = trails.size
                viewModel.updateOrderList()
            }
            else -> {
                // Any index not matched above, negative or above 16, is handled like index 2 and
                // expects a Throwable.
                val throwable = data as Throwable
                viewModel.updateOrderList()
                if (throwable is ApiException) {
                    viewModel.symbolFilter.value = ""
                }
            }
        }
    }
}

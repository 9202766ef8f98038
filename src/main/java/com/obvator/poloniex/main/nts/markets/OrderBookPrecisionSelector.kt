/*
 * Works as a callback that receives a chosen position and group type and acts according to the
 * type given at construction. Type 0 casts the controller to the futures order-book controller,
 * then updates its label, index and view model precision. Any other type uses the NTS controller's
 * view model: it unsubscribes private orders except on the initial load, publishes the label,
 * stores it per symbol and reloads order history.
 */
package com.obvator.poloniex.main.nts.markets

import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.trade.OrderBookGroupType
import timber.log.Timber

class OrderBookPrecisionSelector(val controller: BaseMvvmController<*, *>, val type: Int) : (Int, OrderBookGroupType) -> Unit {
    override fun invoke(position: Int, item: OrderBookGroupType) {
        when (type) {
            0 -> {
                (controller as FuturesMarketOrderBooksController).binding.precisionText.text = item.getLabel()
                controller.precision = position
                controller.viewModel.precision = item.getLabel()
            }
            else -> {
                val tree = (controller as NTSMarketOrderBooksController)

                val data = tree.marketDetailViewModel
                if (data != null) {
                    val label = item.getLabel()
                    if (!data.initialLoad) {
                        Timber.d("unsubscribeBooks")
                        data.unsubscribePrivateOrders(data.orderCursor)
                    }

                    data.pageNumberLiveData.value = label
                    // The key ends with the current symbol, so each symbol keeps its own stored
                    // depth label.
                    data.preferences.edit().putString("order_book_depth_level_" + data.currentSymbol, label).apply()
                    data.loadOrderHistory()
                }
            }
        }
    }
}

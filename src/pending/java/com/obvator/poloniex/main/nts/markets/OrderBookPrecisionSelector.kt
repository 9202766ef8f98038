package com.obvator.poloniex.main.nts.markets

import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import timber.log.Timber

/**
 * Type 0 requires a FuturesMarketOrderBooksController and any other type an
 * NTSMarketOrderBooksController. A different controller fails the cast.
 */
class OrderBookPrecisionSelector(val controller: BaseMvvmController, val type: Int) : (CommonCheckboxAdapter.BaseData, Int) -> Unit {
    override fun invoke(item: CommonCheckboxAdapter.BaseData, position: Int) {
        when (type) {
            0 -> {
                (controller as FuturesMarketOrderBooksController).binding.precisionText.text = item.label
                controller.precision = position
                controller.viewModel.setPrecision(item.label)
            }
            else -> {
                val tree = (controller as NTSMarketOrderBooksController)

                val data = tree.marketDetailViewModel
                // Does nothing when the market detail view model is null.
                if (data != null) {
                    val label = item.label
                    // Private order subscriptions are dropped only after the initial load.
                    if (!data.initialLoad) {
                        Timber.a("unsubscribeBooks")
                        SpotMarketDetailViewModel.unsubscribePrivateOrders(data, data.orderCursor)
                    }

                    data.pageNumberLiveData.value = label
                    // The chosen depth is stored per symbol.
                    data.preferences.edit().putString("order_book_depth_level_" + data.currentSymbol, label).apply()
                    SpotMarketDetailViewModel.loadOrderHistory(data)
                }
            }
        }
    }
}

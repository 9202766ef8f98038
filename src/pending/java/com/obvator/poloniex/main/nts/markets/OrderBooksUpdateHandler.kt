/*
 * Applies order book events to the spot order book screen, choosing the action by index. Index 0
 * diffs a bids/asks pair into the two list adapters, index 1 passes a full book to the controller,
 * index 2 updates the precision label and rebuilds the precision choices, and any other index
 * opens the precision sheet.
 */
package com.obvator.poloniex.main.nts.markets

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.obvator.poloniex.main.nts.orderbook.MarketDetailBuyOrderListAdapter
import com.obvator.poloniex.main.nts.orderbook.MarketDetailSellOrderListAdapter
import com.obvator.poloniex.main.nts.trade.OrderBookDepthLevelType

class OrderBooksUpdateHandler(val controller: NTSMarketOrderBooksController, val index: Int) :
    Function1<Any?, Any> {
    override fun invoke(level: Any?): Any {
        return when (index) {
            0 -> {
                // first holds the bids for the buy list and second the asks for the sell list.
                level as Pair<*, *>
                // lists are only updated while neither of them is laid out or scrolled
                if (!controller.binding.sellOrderList.isComputingLayout &&
                    controller.binding.sellOrderList.scrollState == RecyclerView.SCROLL_STATE_IDLE &&
                    !controller.binding.buyOrderList.isComputingLayout &&
                    controller.binding.buyOrderList.scrollState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    @Suppress("UNCHECKED_CAST")
                    val bids = level.first as List<Nothing>
                    @Suppress("UNCHECKED_CAST")
                    val asks = level.second as List<Nothing>
                    controller.buyListAdapter.run {
                        // The diff is calculated against the old items before they are replaced;
                        // assigning first would compare the new list with itself and dispatch no
                        // changes.
                        DiffUtil.calculateDiff(MarketDetailBuyOrderListAdapter.OrderDiffCallback(items, bids))
                            .apply {
                                items = bids
                                dispatchUpdatesTo(this@run)
                            }
                    }
                    controller.sellListAdapter.run {
                        DiffUtil.calculateDiff(MarketDetailSellOrderListAdapter.OrderDiffCallback(items, asks))
                            .apply {
                                items = asks
                                dispatchUpdatesTo(this@run)
                            }
                    }
                }
                Unit
            }
            1 -> {
                // A null book throws at the !! on the next line.
                level as NTSOrderBooks?
                controller.updateOrderBooks(level!!)
                Unit
            }
            2 -> {
                // A null level shows the text "null".
                level as String?
                controller.binding.precisionText.setText(level.toString())
                controller.marketDetailViewModel?.symbolInfoLiveData?.value?.let { t ->
                    val levels = t.tradeLimit.scales.map {
                        // An option is selected when its scale equals the view model's current
                        // page number value.
                        val selected = it == controller.marketDetailViewModel?.pageNumberLiveData?.value
                        OrderBookDepthLevelType(it, selected).apply {
                            label = it
                        }
                    }
                    // Without symbol info the sheet keeps its previous items.
                    controller.precisionBottomSheet.setItems(levels)
                }
                Unit
            }
            else -> {
                level as View
                // The view argument is only cast, never read.
                controller.precisionBottomSheet.show()
                Unit
            }
        }
    }
}

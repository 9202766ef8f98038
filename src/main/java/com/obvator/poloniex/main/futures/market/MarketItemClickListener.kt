/*
 * Turns a bubble menu choice into one of the adapter's callbacks for a single bean, reading
 * adapter.editMode when the entry is clicked.
 */
package com.obvator.poloniex.main.futures.market

import com.velrivex.design.view.BubbleMenuView

class MarketItemClickListener(
        val adapter: FutureMarketListAdapter,
        val bean: FutureMarketBean
) : BubbleMenuView.OnItemClickedListener {

    override fun onItemClicked(position: Int) {
        val favoriteAction = adapter.favoriteAction
        val itemIdAction = adapter.itemIdAction
        val symbol = bean.symbol
        // Outside edit mode, 0 calls favoriteAction and both 1 and 2 pass the symbol to
        // itemIdAction. In edit mode, 0 calls selectAction, 1 calls favoriteAction and 2 passes
        // the symbol. Other positions do nothing.
        when (position) {
            0 -> {
                if (!adapter.editMode) {
                    favoriteAction(bean)
                } else {
                    adapter.selectAction?.invoke(bean)
                }
            }
            1 -> {
                if (adapter.editMode) {
                    favoriteAction(bean)
                } else {
                    itemIdAction?.invoke(symbol)
                }
            }
            2 -> {
                itemIdAction?.invoke(symbol)
            }
        }
    }
}

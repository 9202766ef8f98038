/*
 * Routes a tap on one market row's bubble menu to one of the adapter's callbacks for that row's
 * bean. What each menu index does depends on whether the adapter is in edit mode.
 */
package com.obvator.poloniex.main.markets.newtradesys.dapter

import com.velrivex.design.view.BubbleMenuView
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean

class MarketBeanMenuListener internal constructor (val adapter: NewMainMarketsListAdapter, private val bean: MarketBean) :
    BubbleMenuView.OnItemClickedListener {

    override fun onItemClicked(position: Int) {
        val favoriteAction = adapter.favoriteAction
        val symbolAction = adapter.symbolAction
        // In edit mode, 0 selects the bean and 1 calls favoriteAction. Otherwise, 0 calls
        // favoriteAction and 1 opens the symbol. Index 2 always opens the symbol, null callbacks
        // make a tap a no-op, and other indices do nothing.
        when (position) {
            0 -> {
                if (adapter.isEditMode) {
                    val selectAction = adapter.selectAction
                    selectAction?.invoke(bean)
                }else{
                    favoriteAction.invoke(bean)
                }
            }
            1 -> {
                if (adapter.isEditMode) {
                    favoriteAction.invoke(bean)
                }else{
                    symbolAction?.let { it(bean.symbol) }
                }
            }
            2 -> {
                symbolAction?.let { it(bean.symbol) }
            }
            else -> {}
        }
    }
}

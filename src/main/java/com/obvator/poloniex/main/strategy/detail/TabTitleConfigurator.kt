/*
 * Sets the title of each detail-screen tab when TabLayoutMediator configures it, choosing a string
 * resource by the tab's position.
 */
package com.obvator.poloniex.main.strategy.detail

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R

class TabTitleConfigurator(private val fragment: StrategyBotDetailFragment) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        with(StrategyBotDetailFragment) {
            // Positions 0 to 4 map in order to overview, strategy info, pending orders, arbitrage
            // record and operation, and any other position gets an empty title. The pager's pages
            // must therefore be in this same order.
            tab.text = when (position) {
                0 -> fragment.getString(R.string.order_overview)
                1 -> fragment.getString(R.string.strategy_info)
                2 -> fragment.getString(R.string.grid_pending_order)
                3 -> fragment.getString(R.string.arbitrage_record)
                4 -> fragment.getString(R.string.operation)
                else -> ""
            }
        }
    }

}

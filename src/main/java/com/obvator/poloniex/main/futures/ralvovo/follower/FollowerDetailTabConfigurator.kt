/*
 * Supplies the tab titles for the follower detail pager, reading string resources through the
 * fragment binding's root context.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R

class FollowerDetailTabConfigurator(private val fragment: FuturesCTFollowerDetailFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        fragment.binding.run {
            // Positions 0 to 4 map to fixed titles, and any other position gets an empty title. A
            // pager with more than five pages would therefore show blank tabs.
            tab.text = when (position) {
                0 -> root.context.getString(R.string.current_followed_trade)
                1 -> root.context.getString(R.string.history_followed_trade)
                2 -> root.context.getString(R.string.trade_history)
                3 -> root.context.getString(R.string.close_pnl)
                4 -> root.context.getString(R.string.my_trader)
                else -> ""
            }
        }
    }

}

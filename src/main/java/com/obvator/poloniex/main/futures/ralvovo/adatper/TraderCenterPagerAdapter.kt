/*
 * Maps a list of tab descriptors to ViewPager2 pages, turning each TabDataType variant into a
 * fresh fragment. Trader-specific pages are built through newFragment factories that receive the
 * tab's traderId, while the other pages are constructed with no arguments. The caller must assign
 * tabs before the pager first asks for the item count, because reading an unset lateinit property
 * throws.
 */
package com.obvator.poloniex.main.futures.ralvovo.adatper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obvator.poloniex.main.futures.ralvovo.TabDataType
import com.obvator.poloniex.main.futures.ralvovo.trader.FollowerFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderCurrentFollowerFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderFillsFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderHistoryFollowerFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderHistoryPositionFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderOpenOrderFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderOverViewFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPnlsFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderPositionsFragment
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderProfitShareFragment

class TraderCenterPagerAdapter(fa: FragmentManager, l: Lifecycle) : FragmentStateAdapter(fa, l) {
    override fun getItemCount() = tabs.size
    lateinit var tabs: List<TabDataType>
    /**
     * FragmentStateAdapter calls this when a page needs a fragment, and it builds a new instance
     * every time instead of reusing one held here.
     */
    override fun createFragment(position: Int): Fragment {
        // The when has no else branch and is used as an expression, so it must cover every
        // TabDataType subtype, and adding a subtype fails compilation until a case is added here.
        return when (val tab = tabs[position]) {
            is TabDataType.OverView -> TraderOverViewFragment()
            is TabDataType.CurrentTraderPositions -> TraderPositionsFragment.newFragment(tab.traderId)
            is TabDataType.OpenOrders -> TraderOpenOrderFragment()
            is TabDataType.TraderPositionsHistory -> TraderHistoryPositionFragment.newFragment(tab.traderId)
            is TabDataType.ShareProfit -> TraderProfitShareFragment()
            is TabDataType.CurrentFollowers -> TraderCurrentFollowerFragment()
            is TabDataType.HistoryFollowers -> TraderHistoryFollowerFragment()
            is TabDataType.TraderFillsHistory -> TraderFillsFragment.newFragment(tab.traderId)
            is TabDataType.Followers -> FollowerFragment.newFragment(tab.traderId)
            is TabDataType.TraderPnls -> TraderPnlsFragment.newFragment(tab.traderId)
        }
    }
}

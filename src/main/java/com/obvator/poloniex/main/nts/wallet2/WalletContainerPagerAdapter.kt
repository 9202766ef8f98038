/*
 * Supplies ViewPager2 with one page per entry in tabs, mapping each WalletTabScreen to a new
 * instance of its fragment. tabs must be assigned before the pager asks for the count or for a
 * page, since both read it.
 */
package com.obvator.poloniex.main.nts.wallet2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velrivex.poloniex.domain.model.WalletTabScreen
import com.obvator.poloniex.main.nts.wallet2.earn.WalletEarnFragment
import com.obvator.poloniex.main.nts.wallet2.future.WalletFutureFragment
import com.obvator.poloniex.main.nts.wallet2.gridfollow.WalletGridFollowFragment
import com.obvator.poloniex.main.nts.wallet2.overview.WalletOverviewFragment
import com.obvator.poloniex.main.nts.wallet2.spot.WalletSpotFragment

class WalletContainerPagerAdapter : FragmentStateAdapter {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException; the order of
     * its entries decides the order of the pages.
     */
    lateinit var tabs: List<WalletTabScreen>


    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    override fun createFragment(position: Int): Fragment {
        // With tabs [Overview, Spot], position 1 yields a WalletSpotFragment; a position outside
        // tabs throws IndexOutOfBoundsException.
        val tabScreen = tabs[position]
        return when (tabScreen) {
            WalletTabScreen.Overview -> WalletOverviewFragment()
            WalletTabScreen.Futures -> WalletFutureFragment()
            WalletTabScreen.Spot -> WalletSpotFragment()
            WalletTabScreen.Earn -> WalletEarnFragment()
            WalletTabScreen.StrategyFollow -> WalletGridFollowFragment()
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}

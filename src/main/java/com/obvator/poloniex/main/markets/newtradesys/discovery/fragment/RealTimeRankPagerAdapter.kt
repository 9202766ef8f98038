/*
 * Feeds the ViewPager2 with one RankListFragment per tab key, built lazily by FragmentStateAdapter
 * through createFragment. Every page receives the same subType, and the pages live under the
 * supplied fragment manager and lifecycle.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.ranks.RankListFragment

class RealTimeRankPagerAdapter(val subType: Int,fm: FragmentManager, lifeCycle: Lifecycle) : FragmentStateAdapter(fm, lifeCycle){
    companion object{
    }

    /**
     * List order defines the page positions: 0 trending, 1 gainer, 2 new, 3 losers.
     */
    val tabKeys = ArrayList<String>().apply {
        add("tab_trending")
        add("tab_gainer")
        add("tab_new")
        add("tab_losers")
    }

    override fun createFragment(position: Int): Fragment {
        // A position of 4 or more throws IndexOutOfBoundsException here, before the when. The else
        // branch is reached only if a key has no matching branch.
        val tab = tabKeys[position]
        return when(tab) {
            "tab_trending"-> RankListFragment.create("tab_trending",subType)
            "tab_gainer"-> RankListFragment.create("tab_gainer",subType)
            "tab_new"-> RankListFragment.create("tab_new",subType)
            "tab_losers"-> RankListFragment.create("tab_losers",subType)
            else -> throw IllegalArgumentException("no type of tab")
        }
    }

    /**
     * The page count follows the key list, currently 4.
     */
    override fun getItemCount(): Int {
        return tabKeys.size
    }

}

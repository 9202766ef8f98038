/*
 * Supplies the four result pages shown once a query is non-empty: all, spot, futures and earn at
 * positions 0 to 3, and any other index falls back to the combined page. The order must match
 * configureResultTab's labels, because TabLayoutMediator pairs tabs and pages by position.
 */
package com.obvator.poloniex.main.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.search.result.SearchResultEarnFragment
import com.obvator.poloniex.main.search.result.SearchResultFragment
import com.obvator.poloniex.main.search.result.SearchResultFutureFragment
import com.obvator.poloniex.main.search.result.SearchResultSpotFragment

class SearchPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return 4
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SearchResultFragment()
            1 -> SearchResultSpotFragment()
            2 -> SearchResultFutureFragment()
            3 -> SearchResultEarnFragment()
            else -> SearchResultFragment()
        }
    }
}

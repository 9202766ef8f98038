/*
 * Supplies the two pages shown before any query: position 0 is the hot assets page and 1 the hot
 * earn page, and any other position falls back to assets. The count matches the two labels set by
 * configureHotTab.
 */
package com.obvator.poloniex.main.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.search.hot.HotAssetsFragment
import com.obvator.poloniex.main.search.hot.HotEarnFragment

class HotPageAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HotAssetsFragment()
            1 -> HotEarnFragment()
            else -> HotAssetsFragment()
        }
    }
}

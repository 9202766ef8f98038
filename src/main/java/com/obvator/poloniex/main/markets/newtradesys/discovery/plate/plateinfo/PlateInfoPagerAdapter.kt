/*
 * Supplies the plate screen's pages. The order of keys in tabs fixes the page order: position 0 is
 * detail and 1 is news. Each page is built fresh with the same plateId.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.plateinfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail.PlateDetailFragment
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.PlateNewsFragment

class PlateInfoPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, val plateId: String)
    : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Every key added here needs a branch in createFragment, or building that page throws.
     */
    private val tabs = mutableListOf<String>()

    companion object {
        const val TAB_DETAIL = "tab_detail"
        const val TAB_NEWS = "tab_news"
    }

    init {
        tabs.add(TAB_DETAIL)
        tabs.add(TAB_NEWS)

    }

    override fun createFragment(position: Int): Fragment {
        // A position outside the list throws IndexOutOfBoundsException before the when runs.
        return when (tabs[position]) {
            TAB_DETAIL -> PlateDetailFragment.create(plateId = plateId)
            TAB_NEWS -> PlateNewsFragment.create(plateId = plateId)
            else -> throw IllegalArgumentException("no type of tab")
        }
    }

    override fun getItemCount(): Int {
        return tabs.size
    }
}

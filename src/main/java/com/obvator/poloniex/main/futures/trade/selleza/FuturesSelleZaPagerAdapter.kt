/*
 * ViewPager2 adapter whose page count and page kinds come from pageTypes, one page per entry;
 * every position page it creates receives activityId.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.futures.trade.selleza.history.FuturesSelleZaHistoryFragment
import com.obvator.poloniex.main.futures.trade.selleza.position.FuturesSelleZaPositionFragment

class FuturesSelleZaPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val activityId: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * getItemCount reads this list directly, so replacing it after the adapter is attached needs a
     * RecyclerView notify call to take effect.
     */
    var pageTypes: List<Int> = listOf()

    override fun getItemCount(): Int {
        return pageTypes.size
    }

    override fun createFragment(position: Int): Fragment {

        // 1 is the position page, 2 the history page
        when (pageTypes[position]) {
            1 -> return FuturesSelleZaPositionFragment.createFragment(activityId)
            2 -> return FuturesSelleZaHistoryFragment()
        }
        // Any other type value falls back to a position page, e.g. pageTypes [3] still gives
        // FuturesSelleZaPositionFragment.
        return FuturesSelleZaPositionFragment.createFragment(activityId)
    }
}

/*
 * Gives ViewPager2 two list pages for one currency, created on demand by position. Page 0 gets an
 * UnlockDetailListFragment of type "0" and page 1 one of type "1". The labels in tabs only select
 * the type and are not displayed.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.UnlockDetailListFragment

class TokenUnlockDetailPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val currency: String,
) : FragmentStateAdapter(fm, lifecycle) {
    private val tabs = arrayListOf<String>(
        "LOCK",
        "UNLOCK"
    )

    /**
     * The page count comes from tabs, so adding a label adds a page. A label with no matching
     * branch falls back to type "0".
     */
    override fun getItemCount(): Int {
        return tabs.count()
    }


    /**
     * FragmentStateAdapter expects a fresh fragment from each call, and it saves and restores page
     * state itself.
     */
    override fun createFragment(position: Int): Fragment {
        val tabType: String = tabs[position]
        return when {
            tabType == "LOCK" -> {
                UnlockDetailListFragment.create(currency, "0")
            }
            tabType == "UNLOCK" -> {
                UnlockDetailListFragment.create(currency, "1")
            }
            else -> return UnlockDetailListFragment.create(currency, "0")
        }
    }

    companion object

}

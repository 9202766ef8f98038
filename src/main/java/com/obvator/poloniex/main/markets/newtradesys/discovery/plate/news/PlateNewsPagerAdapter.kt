/*
 * Supplies the news pager's pages, each a ContentListFragment for the same plate that differs only
 * in content type. getItemCount follows fragmentTypes, so each type added there adds a page.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentListFragment

class PlateNewsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val plateId: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    companion object {
        /**
         * Passed to ContentListFragment as the content type, and their order in fragmentTypes
         * makes them page 0 and page 1.
         */
        const val NEWS_FLASH = 0
        const val ANNOUNCEMENT = 1
    }

    private val fragmentTypes = ArrayList<Int>()

    init {
        fragmentTypes.add(NEWS_FLASH)
        fragmentTypes.add(ANNOUNCEMENT)
    }

    override fun getItemCount(): Int {
        return fragmentTypes.size
    }

    override fun createFragment(position: Int): Fragment {
        return when (fragmentTypes[position]) {
            NEWS_FLASH -> {
                ContentListFragment.create(plateId, NEWS_FLASH)
            }
            ANNOUNCEMENT -> {
                ContentListFragment.create(plateId, ANNOUNCEMENT)
            }
            else -> {
                // Any other type falls back to the newsflash list.
                ContentListFragment.create(plateId, NEWS_FLASH)
            }
        }
    }
}

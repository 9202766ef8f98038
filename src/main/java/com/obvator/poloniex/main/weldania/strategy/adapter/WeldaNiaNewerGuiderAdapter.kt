/*
 * Supplies a ViewPager2 with four guide pages, each a WeldaNiaGuiderFragment created from its page
 * index. FragmentStateAdapter sizes the pager from getItemCount and calls createFragment as each
 * page is needed.
 */
package com.obvator.poloniex.main.weldania.strategy.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.obvator.poloniex.main.weldania.strategy.guider.WeldaNiaGuiderFragment

class WeldaNiaNewerGuiderAdapter(manager: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(manager, lifecycle) {
    override fun createFragment(position: Int):
            Fragment = when(position) {
        0 -> {
            WeldaNiaGuiderFragment.create(0)
        }

        1 -> {
            WeldaNiaGuiderFragment.create(1)
        }

        2 -> {
            WeldaNiaGuiderFragment.create(2)
        }

        else -> {
            WeldaNiaGuiderFragment.create(3)
        }
    }

    /**
     * Raising this without a new branch would show page 3 again.
     */
    override fun getItemCount(): Int = 4

    companion object
}

/*
 * Shows a token's locked and unlocked detail lists as two swipeable pages under a two-tab header.
 * create stores the currency code in the arguments bundle under "currency". setUpViews reads it
 * back and passes it to TokenUnlockDetailPagerAdapter, which builds one list fragment per page.
 * Two listeners keep the tab and the page in step: choosing a tab moves the pager, and settling on
 * a page selects the matching tab. The tab order, locked then unlocked, must match the adapter's
 * page order.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentTokenUnlockDetailBinding
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.utils.increaseTouchSlop

class TokenUnlockDetailFragment :
    BaseLazyLoadFragment<FragmentTokenUnlockDetailBinding, TokenUnlockDetailViewModel>(FragmentTokenUnlockDetailBinding::inflate) {
    companion object {
        private const val DEFAULT_TAB_INDEX = 0
        /**
         * Use this rather than the no-arg constructor. The framework restores a fragment's
         * arguments when it recreates it, but it does not restore constructor state.
         */
        fun create(currency: String): TokenUnlockDetailFragment {
            val tokenUnlockDetailFragment =
                TokenUnlockDetailFragment()
            val arguments = Bundle()
            arguments.putString("currency", currency)
            tokenUnlockDetailFragment.arguments = arguments
            return tokenUnlockDetailFragment
        }
    }

    override fun loadLazily() {

    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusHeight: Int, navigationHeight: Int) {
        // Only the title bar is pushed down, by the status bar height; the navigation bar height
        // is not applied anywhere.
        binding.clTitle.setPadding(0, statusHeight, 0, 0)
    }

    override fun setUpViews() {
        // A missing argument gives an empty currency, which is still passed on to the adapter and
        // to both pages.
        val currency: String = arguments?.getString("currency") ?: ""
        // With only two pages, a limit of 2 keeps both pages alive offscreen, so switching tabs
        // never recreates them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.increaseTouchSlop()
        binding.viewPager.adapter =
            TokenUnlockDetailPagerAdapter(childFragmentManager, lifecycle, currency)
        binding.tab.addTab(binding.tab.newTab().setText(getString(R.string.token_locked_tab)))
        binding.tab.addTab(binding.tab.newTab().setText(getString(R.string.token_unlock_tab)))
        binding.tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Smooth-scrolls to the page at the same index as the tab, so tab positions and
                // page positions must stay aligned.
                binding.viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // getTabAt returns null for an index with no tab. Both the tab count and the page
                // count are 2, so every page position has a tab.
                val tab: TabLayout.Tab? = binding.tab.getTabAt(position)
                // If the tab is already selected, selectTab calls onTabReselected rather than
                // onTabSelected. This stops the tab and pager listeners from calling each other
                // endlessly.
                binding.tab.selectTab(tab)
            }
        })
    }
}

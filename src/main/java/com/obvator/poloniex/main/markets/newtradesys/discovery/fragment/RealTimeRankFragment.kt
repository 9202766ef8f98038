/*
 * Shows a screen with a tab strip above a ViewPager2 of rank list pages, and keeps the selected
 * tab and the swiped page in step in both directions. create stores the starting tab position and
 * a sub type in the arguments. setUpViews reads them back, defaulting each to 0, and passes the
 * sub type to the pager adapter. It then jumps to the starting page once both listeners are
 * attached. The close and share buttons share one click listener class, told apart by index 0 or
 * 1.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.fragment

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.databinding.FragmentRealTimeRankBinding
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.utils.increaseTouchSlop
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class RealTimeRankFragment : BaseLazyLoadFragment<FragmentRealTimeRankBinding, RealTimeRankViewModel>
    (FragmentRealTimeRankBinding::inflate) {
    companion object{
        /**
         * The keys "tab_pos" and "sub_type" must match the ones read in setUpViews, or both values
         * silently fall back to 0.
         */
        fun create(pos: Int, subType: Int): RealTimeRankFragment{
            val fragment = RealTimeRankFragment()
            fragment.arguments = Bundle().apply {
                putInt("tab_pos", pos)
                putInt("sub_type",subType)
            }
            return fragment
        }
    }

    override fun loadLazily() {}

    override fun handStatusBarHeightAndNavigationBarHeight(statusBar: Int, NavigationBar: Int) {
        // Only top padding is applied, so the top container sits below the status bar; the
        // navigation bar height is ignored.
        binding.clTopContainer.setPadding(0,statusBar,0,0)
    }

    override fun setUpViews() {
        val pos = arguments?.getInt("tab_pos")?:0
        val subType = arguments?.getInt("sub_type")?:0
        binding.ivFinish.setOnClickListener(RealTimeRankClickListener(this, 0))
        binding.shareButton.setOnClickListener(RealTimeRankClickListener(this, 1))
        // With the adapter's four pages, a limit of 4 keeps every page within range, so visited
        // pages are not destroyed when swiped away.
        binding.viewPager2.offscreenPageLimit = 4
        binding.viewPager2.increaseTouchSlop()
        val itemAdapter = RealTimeRankPagerAdapter(subType,childFragmentManager,viewLifecycleOwner.lifecycle)
        binding.viewPager2.adapter = itemAdapter
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Selecting the tab fires onTabSelected, which calls setCurrentItem with this same
                // position.
                binding.tabs.selectTab(binding.tabs.getTabAt(position))

            }
        })

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tapped tab scrolls the pager with animation, unlike the initial jump below.
                binding.viewPager2.setCurrentItem(tab.position, true)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        });
        // This runs last so both listeners are already registered. For example, pos 2 opens the
        // "tab_new" page without animation.
        binding.viewPager2.setCurrentItem(pos,false)
    }
}

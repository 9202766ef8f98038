/*
 * Shows the earn history pages in a ViewPager2 under a tab strip, opens on the tab picked by the
 * "init_data_type" argument and sends one analytics event per page selection. setUpViews sets the
 * adapter before attaching the TabLayoutMediator, which needs the pager to have an adapter, then
 * jumps to the initial page without animation and only after that registers the page callback.
 */
package com.obvator.poloniex.main.activity.cm.earn

import androidx.viewpager2.widget.ViewPager2
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.databinding.SpotEarnActivityControllerBinding
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.earn.activity.SpotEarnActivityPagerAdapter
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject

class SpotEarnActivityContainerFragment :
    BaseFragment<SpotEarnActivityControllerBinding, SpotEarnActivityContainerVM>(SpotEarnActivityControllerBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    lateinit var pagerAdapter: SpotEarnActivityPagerAdapter

    override fun setUpViews() {
        pagerAdapter = SpotEarnActivityPagerAdapter(childFragmentManager, lifecycle)
        binding.fragmentViewPager.adapter = pagerAdapter
        // With swiping turned off, pages change only through tab taps, which the mediator turns
        // into page changes.
        binding.fragmentViewPager.isUserInputEnabled = false
        // The pager keeps no saved state of its own, so the tab chosen below is the one shown
        // after recreation.
        binding.fragmentViewPager.isSaveEnabled = false

        // The tab setup lambda is empty, so no text or icon is given to tabs here.
        TabLayoutMediator(binding.tabLayout, binding.fragmentViewPager) { _, _ -> }.attach()

        // For example, EarnRedemption opens tab 1, while a missing argument or any other value
        // opens tab 0.
        val position = when (arguments?.getSerializable("init_data_type") as? DataType) {
            DataType.EarnRedemption -> 1
            DataType.EarnInterest -> 2
            else -> DEFAULT_TAB_INDEX
        }
        binding.fragmentViewPager.setCurrentItem(position, false)

        binding.fragmentViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions follow the same tab order as the mapping above, and any other position
                // reports the subscribe event.
                val event = when (position) {
                    0 -> "Earn_HistoryOrderPage_Subscribe_View"
                    1 -> "Earn_HistoryOrderPage_Redemption_View"
                    2 -> "Earn_HistoryOrderPage_Interest_View"
                    else -> "Earn_HistoryOrderPage_Subscribe_View"
                }
                DataAnalysis.trackEvent(event, emptyMap())
            }
        })
    }

    override fun observeData() {
    }
}

/*
 * Builds a pager adapter with two localized tab titles, puts it on the view pager, and links the
 * pager to the side tab layout with a mediator that reads each tab's text from the same list.
 */
package com.obvator.poloniex.main.otc.merchant

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R

internal fun MerchantHomeFragment.bindAdvertisementTabs(value: Boolean) {
    val advertisementAdapter = MerchantAdvertisementPagerAdapter(childFragmentManager, lifecycle)
    val items = mutableListOf<String>().apply {
        add(getString(R.string.otc_sell_online))
        add(getString(R.string.otc_buy_online))
    }
    advertisementAdapter.items = items
    advertisementAdapter.notifyDataSetChanged()
    // Detaching the previous mediator first stops a repeat call from leaving an old mediator
    // attached to the same tabs and pager.
    advertisementTabMediator?.detach()
    binding.viewPager.adapter = advertisementAdapter
    advertisementTabMediator = TabLayoutMediator(
        binding.sideTablayout,
        binding.viewPager,
        object : TabLayoutMediator.TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = items[position]
            }
        }
    ).also { it.attach() }
}

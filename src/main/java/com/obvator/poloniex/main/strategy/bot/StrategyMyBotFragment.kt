/*
 * Shows a two-page ViewPager2 with a matching tab bar. Page 0 holds
 * StrategyBotListFragment.newInstance(1), and page 1 holds newInstance(2).
 * StrategyMyBotTabConfigurator supplies the tab titles.
 */
package com.obvator.poloniex.main.strategy.bot

import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.databinding.FragmentStrategyMyBotBinding
import com.belbetor.common.BaseFragment

class StrategyMyBotFragment :
    BaseFragment<FragmentStrategyMyBotBinding, StrategyMyBotViewModel>(FragmentStrategyMyBotBinding::inflate) {

    companion object {
        const val defaultTab = 0
    }

    override fun setUpViews() {
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {

            // This count must agree with the positions handled in createFragment and in the tab
            // configurator.
            override fun getItemCount() =
                2      // 0=正在运行 1=历史策略

            override fun createFragment(position: Int) =
                when (position) {
                    // The page position and the list argument differ by one: position 0 passes 1,
                    // and position 1 passes 2.
                    0 -> StrategyBotListFragment.newInstance(1)
                    1 -> StrategyBotListFragment.newInstance(2)
                    else -> StrategyBotListFragment()
                }
        }
        // attach() needs the pager adapter already set, so this line must stay after the adapter
        // assignment.
        TabLayoutMediator(binding.tab, binding.viewPager, StrategyMyBotTabConfigurator(this)).attach()
    }

    override fun observeData() {
    }
}

/*
 * Titles each tab by its position, matching the two pager pages. Any position past 1 gets empty
 * text.
 */
package com.obvator.poloniex.main.strategy.bot

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R

class StrategyMyBotTabConfigurator(private val owner: StrategyMyBotFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> owner.getString(R.string.working)
            1 -> owner.getString(R.string.history_bot)
            else -> ""
        }
    }

}

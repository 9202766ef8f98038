/*
 * Sets each tab's text to the title at its position when a TabLayoutMediator configures the tabs.
 * Every owner value, listed or not, runs the same assignment, so owner does not change the
 * outcome. titles must hold an entry for each position the mediator requests, or indexing throws
 * IndexOutOfBoundsException.
 */
package com.obvator.poloniex.main.futures.trade.calculator

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabTitleConfigurator(
    private val titles: ArrayList<CharSequence>,
    private val owner: Int
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (owner) {
            0 -> {
                tab.text = titles[position]
            }

            1 -> {
                tab.text = titles[position]
            }

            2 -> {
                tab.text = titles[position]
            }

            3 -> {
                tab.text = titles[position]
            }

            4 -> {
                tab.text = titles[position]
            }

            5 -> {
                tab.text = titles[position]
            }

            6 -> {
                tab.text = titles[position]
            }

            7 -> {
                tab.text = titles[position]
            }

            else -> {
                tab.text = titles[position]
            }
        }
    }
}

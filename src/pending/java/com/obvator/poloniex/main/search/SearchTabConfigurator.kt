/*
 * Supplies tab titles for a TabLayoutMediator, with type choosing the tab set. Type 0 labels two
 * hot tabs, type 1 labels four market tabs, and any other type falls back to hot assets.
 */
package com.obvator.poloniex.main.search

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R

class SearchTabConfigurator(
    private val fragment: GlobalSearchFragment,
    private val type: Int,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        with(fragment) {
            tab.text = when (type) {
                // Positions beyond the listed tabs get an empty title for types 0 and 1.
                0 -> when (position) {
                    0 -> getString(R.string.hot_assets)
                    1 -> getString(R.string.hot_earn)
                    else -> ""
                }

                1 -> when (position) {
                    0 -> getString(R.string.all)
                    1 -> getString(R.string.spot)
                    2 -> getString(R.string.futures)
                    3 -> getString(R.string.earn)
                    else -> ""
                }

                else -> when (position) {
                    0 -> getString(R.string.hot_assets)
                    1 -> getString(R.string.hot_earn)
                    else -> getString(R.string.hot_assets)
                }
            }
        }
    }
}

/*
 * Sets each tab's label from the fragment's tabs list at the same position; a position past the
 * end of the list gets a null label.
 */
package com.belbetor.securitycenter.accountactivity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class AccountActivityTabConfigurer(
    private val fragment: AccountActivityFragment,
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.tabs.getOrNull(position)
    }
}

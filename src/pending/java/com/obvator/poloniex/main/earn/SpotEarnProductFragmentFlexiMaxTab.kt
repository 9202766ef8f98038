/*
 * Adds the extra product tab when the view model's showFlexiMax flag becomes true, and removes it
 * when the flag becomes false. Only changes of the flag reach the handler.
 */
package com.obvator.poloniex.main.earn

import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private suspend fun SpotEarnProductFragment.observeFlexiMaxTab() {
    viewModel.state.map { it.showFlexiMax }.distinctUntilChanged().collectLatest {
        onFlexiMaxTabChanged(it)
    }
}

private suspend fun SpotEarnProductFragment.onFlexiMaxTabChanged(visible: Boolean) {
    if (visible) {
        // isActive keeps the tab from being added a second time.
        if (!isActive) {
            isActive = true
            selectedTab = binding.tabLayout.newTab().setText(R.string.product_tag_flexi_max)
            binding.tabLayout.addTab(selectedTab!!)
        }
    } else {
        if (isActive && selectedTab != null) {
            binding.tabLayout.removeTab(selectedTab!!)
            isActive = false
        }
    }
}

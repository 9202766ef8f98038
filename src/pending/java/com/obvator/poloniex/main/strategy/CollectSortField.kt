/*
 * Stores each sort-field value from the flow (null as empty) and patches the currency popup
 * entries while the owner is at least in minActiveState.
 */
package com.obvator.poloniex.main.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun StrategyTradeBotFragment.collectSortField(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<String?>,
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(state = minActiveState) {
            flow.collectLatest {
                sortField = it.orEmpty()
                // An empty list is left untouched.
                if (items.isNotEmpty()) {
                    // An unlisted currency takes over the last entry of the popup list
                    if (items.firstOrNull { sortField == it.name } == null) {
                        // For example, with entries [X, BTC, USDT, more] and sortField ETH, the
                        // last name becomes ETH.
                        items.last().name = sortField
                        // If that entry was selected, the new name is also selected in the assets
                        // manager.
                        if (items.last().isSelect) {
                            viewModel.assetsManager.selectCurrency(sortField)
                        }
                    }
                }
            }
        }
    }
}

/*
 * On true, ends the refresh on refreshLayout if one is running; every value then resets refreshing
 * in the view model state.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ObserveDataRefreshCollector(
    private val fragment: BrilavoAssetsFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            if (fragment.binding.refreshLayout.isRefreshing) {
                fragment.binding.refreshLayout.finishRefresh()
            }
        }
        // Runs for both values, so a false value also clears refreshing.
        fragment.viewModel.mutableState.update { it.copy(refreshing = null) }
    }
}

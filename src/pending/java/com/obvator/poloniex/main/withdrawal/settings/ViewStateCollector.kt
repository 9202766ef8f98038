/*
 * Sends each non-null view state from the view model to the fragment's render, skipping null
 * states and consecutive equal ones.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class ViewStateCollector(private val fragment: WithdrawalSettingsFragment) {

    suspend fun collectState() {
        fragment.viewModel.state
            .mapNotNull { state -> state.viewState }
            .distinctUntilChanged()
            .collectLatest { viewState -> fragment.render(viewState) }
    }
}

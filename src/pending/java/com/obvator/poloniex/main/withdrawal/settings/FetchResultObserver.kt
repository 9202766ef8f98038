/*
 * Pipes the view model's fetchResultFlow into HaveMoreDataCollector, cancelling an unfinished
 * update when a newer value arrives.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest

class FetchResultObserver(
    private val fragment: WithdrawalSettingsFragment
) {

    suspend fun observe() {
        fragment.viewModel.fetchResultFlow.collectLatest(HaveMoreDataCollector(fragment)::emit)
    }

}

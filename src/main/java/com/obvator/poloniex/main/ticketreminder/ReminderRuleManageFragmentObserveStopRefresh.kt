/*
 * Ends the pull-to-refresh animation when the state reports stopRefresh as true, then calls
 * resetState.
 */
package com.obvator.poloniex.main.ticketreminder

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull

@Suppress("EXPERIMENTAL_API_USAGE")
internal suspend fun ReminderRuleManageFragment.observeStopRefresh() {
    viewModel.state
        .mapNotNull { it.stopRefresh }
        .collectLatest {
                // mapNotNull drops null and false does nothing, so only true finishes the refresh.
                if (it) {
                    binding.pullToRefreshLayout.finishRefresh()
                    viewModel.resetState()
                }
            }
}

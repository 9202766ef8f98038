package com.obvator.poloniex.main.activity.cm.future

import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends while the flow is open; each emission ends the refresh.
 */
suspend fun ValnoViaDetailFragment.collectStopRefreshFlow() =
        (viewModel as ValnoViaDetailVM).stopRefreshFlow.collectLatest {
            binding.pullToRefresh.finishRefresh()
        }

/*
 * Each loadingFinished emission hides the loading view, shows the pull-to-refresh container and
 * ends any refresh still running.
 */
package com.obvator.poloniex.main.earn

import android.view.View
import kotlinx.coroutines.flow.collectLatest

private suspend fun SpotEarnProductFragment.observeLoadingState() {
    viewModel.loadingFinished.collectLatest {
        binding.loading.hideLoading()
        binding.loading.visibility = View.GONE
        binding.pullToRefresh.visibility = View.VISIBLE
        binding.pullToRefresh.completeRefresh()
    }
}

/*
 * Switches the fragment's views between a loading layout and an idle layout from one Boolean flag.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import android.view.View

internal fun WalletGridFollowFragment.handleLoadingState(loading: Boolean) {
    // Loading shows the shimmer and the content list and hides the empty state, with
    // pull-to-refresh disabled.
    if (loading) {
        binding.shimmerView.visibility = View.VISIBLE
        binding.contentList.visibility = View.VISIBLE
        binding.emptyStateView.visibility = View.GONE
        binding.shimmerView.startShimmer()
        binding.pullToRefreshLayout.setPullToRefreshEnable(false)
    } else {
        binding.shimmerView.visibility = View.GONE
        binding.contentList.visibility = View.GONE
        binding.emptyStateView.visibility = View.VISIBLE
        binding.shimmerView.stopShimmer()
        binding.pullToRefreshLayout.setPullToRefreshEnable(true)
    }
}

/*
 * On pull-to-refresh, resets the fragment's view model and requests market change data and the
 * token unlock list again.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import com.velrivex.design.view.PullToRefreshLayout
import com.ixrerex.defaultui.view.nfcanimation.PostedUiTask

/**
 * Reloads the discovery data when the user pulls to refresh.
 */
class MarketDiscoveryRefreshListener(private val fragment: MarketDiscoveryFragment) :
    PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        fragment.viewModel.clear()
        fragment.viewModel.initialized = false
        fragment.viewModel.getMarketChangeData()
        fragment.viewModel.getTokenUnlockList()
        // Runs PostedUiTask on the layout's UI thread 1000 ms after both requests are issued.
        fragment.binding.refreshLayout.postDelayed(PostedUiTask(fragment, 15), 1000)
    }

}

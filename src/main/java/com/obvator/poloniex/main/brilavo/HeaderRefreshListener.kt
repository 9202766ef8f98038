/*
 * Handles a pull-to-refresh header gesture by asking the fragment's view model to reload user
 * assets, then everything.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.design.view.PullToRefreshLayout

class HeaderRefreshListener(private val fragment: BrilavoAssetsFragment) :
    PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        fragment.viewModel.fetchUserAssets()
        fragment.viewModel.refreshAll()
    }
}

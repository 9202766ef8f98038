/*
 * Reloads the fragment's view-model data whenever the user pulls down the pull-to-refresh header.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.velrivex.design.view.PullToRefreshLayout

class PullToRefreshListener(private val fragment: FuturesCTFollowerCenterFragment) :
    PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        fragment.viewModel.loadData()
    }
}

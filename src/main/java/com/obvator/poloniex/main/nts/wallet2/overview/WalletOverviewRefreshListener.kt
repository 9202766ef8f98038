/*
 * Forwards the pull-to-refresh header gesture to the fragment's view model's refresh().
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.design.view.PullToRefreshLayout

class WalletOverviewRefreshListener(val fragment: WalletOverviewFragment) :
    PullToRefreshLayout.PullToRefreshListener {
    /**
     * The cast throws ClassCastException if the view model is not a WalletOverviewNewViewModel.
     */
    override fun onHeaderRefresh() {
        (fragment.viewModel as WalletOverviewNewViewModel).refresh()
    }
}

/*
 * Forwards a pull-to-refresh header gesture to the fragment's view model, cast to
 * WalletSpotNewViewModel, by calling its refresh.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.view.PullToRefreshLayout

class WalletSpotRefreshListener(
    private val fragment:WalletSpotFragment
): PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        (fragment.viewModel as WalletSpotNewViewModel).refresh()
    }
}

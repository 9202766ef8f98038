/*
 * Lets a pull-down on the refresh layout call the fragment's view model refresh.
 */
package com.obvator.poloniex.main.nts.wallet2.earn

import com.velrivex.design.view.PullToRefreshLayout

class WalletEarnRefreshListener(private val fragment: WalletEarnFragment) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        fragment.viewModel.refresh()
    }
}

/*
 * Turns the pull-to-refresh header gesture into a refresh call on the fragment's view model.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import com.velrivex.design.view.PullToRefreshLayout

class WalletGridFollowHeaderRefreshListener(
    private val fragment: WalletGridFollowFragment,
) : PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        // fragment.viewModel is read when the gesture happens, so it must be set by then.
        fragment.viewModel.refresh()
    }
}

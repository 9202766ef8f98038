/*
 * Starts a view-model refresh when the fragment's pull-to-refresh header is pulled.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.velrivex.design.view.PullToRefreshLayout

class SetUpViewsRefreshListener(private val fragment: WalletFutureFragment) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        // The cast fails unless the fragment's viewModel is a WalletFutureNewViewModel.
        val viewModel = fragment.viewModel as WalletFutureNewViewModel
        viewModel.refresh()
    }
}

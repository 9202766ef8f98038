/*
 * On pull-to-refresh, refreshes the trade view model and the data of each attached tab, then ends
 * the refresh indicator.
 */
package com.obvator.poloniex.main.futures.trade

import com.velrivex.design.view.PullToRefreshLayout

class TradeRefreshListener(private val tradeController: FutureTradeController) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        with(tradeController) {
            viewModel.refresh()
            if (futuresOrderController?.isAttached == true) {
                with(futuresOrderController!!.viewModel) {
                    // When logged out or the tab is hidden, it resubscribes to info and session
                    // instead of loading orders.
                    if (isLoggedIn && showTab) loadOrders() else {
                        subscribeKuMexInfos()
                        observeSession()
                    }
                }
            }
            if (futuresPositionController?.isAttached == true) {
                with(futuresPositionController!!.viewModel) {
                    // Otherwise positions and balance load from the observeKuMexInfo callback.
                    if (hasFutureAccess && isSmartOrderMode) loadPositionsAndBalance() else {
                        observeKuMexInfo { _, _ -> loadPositionsAndBalance() }
                    }
                }
            }
            binding.pullToRefresh.finishRefresh()
        }
    }
}

/*
 * Pulling down the refresh header makes the trade controller reload its data through
 * loadInitialData.
 */
package com.obvator.poloniex.main.nts.trade

import com.velrivex.design.view.PullToRefreshLayout

internal class TradeNtsPullRefreshListener(
    private val controller: TradeNtsController
) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        controller.loadInitialData()
    }
}

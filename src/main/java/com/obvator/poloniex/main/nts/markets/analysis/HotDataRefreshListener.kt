/*
 * Pulling down the header of a PullToRefreshLayout makes the controller's view model refresh its
 * data.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import com.velrivex.design.view.PullToRefreshLayout

class HotDataRefreshListener(val controller: HotDataController) : PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        controller.viewModel.refresh()
    }
}

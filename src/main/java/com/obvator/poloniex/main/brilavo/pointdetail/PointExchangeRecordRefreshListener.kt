/*
 * Answers a pull-down refresh of the exchange record list by setting pageIndex to 1 and isRefresh
 * to true before fetching records.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.velrivex.design.view.PullToRefreshLayout

class PointExchangeRecordRefreshListener(
    private val fragment: PointExchangeRecordFragment
) : PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        fragment.viewModel.pageIndex = 1
        fragment.viewModel.isRefresh = true
        fragment.viewModel.getBrilavoPointDistributionRecord()
    }
}

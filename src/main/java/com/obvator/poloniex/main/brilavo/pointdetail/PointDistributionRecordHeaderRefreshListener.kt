/*
 * Restarts the fragment's point distribution record list from page one when the header is pulled
 * to refresh.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.velrivex.design.view.PullToRefreshLayout

class PointDistributionRecordHeaderRefreshListener(val fragment: PointDistributionRecordFragment) :
        PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        // Paging state is reset here, before the fetch call.
        fragment.viewModel.pageIndex = 1
        fragment.viewModel.isFirstPage = true
        fragment.viewModel.getBrilavoPointDistributionRecord()
    }
}

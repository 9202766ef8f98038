/*
 * Asks the view model for more point distribution records on load-more, flagged as not the first
 * page.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

class PointDistributionRecordLoadMoreListener(val fragment: PointDistributionRecordFragment) :
        LoadMoreRecyclerView.LoadMoreListener {

    override fun onLoadMore() {
        // pageIndex is left unchanged here.
        fragment.viewModel.isFirstPage = false
        fragment.viewModel.getBrilavoPointDistributionRecord()
    }
}

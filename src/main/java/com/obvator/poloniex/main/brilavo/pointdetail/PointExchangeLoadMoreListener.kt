/*
 * Answers a load-more request on the exchange record list: clears isRefresh on the fragment's view
 * model, then fetches records without touching pageIndex.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

class PointExchangeLoadMoreListener(
    private val fragment: PointExchangeRecordFragment
) : LoadMoreRecyclerView.LoadMoreListener {
    override fun onLoadMore() {
        fragment.viewModel.isRefresh = false
        fragment.viewModel.getBrilavoPointDistributionRecord()
    }
}

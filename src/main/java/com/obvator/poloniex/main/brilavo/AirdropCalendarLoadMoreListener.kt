/*
 * On load-more, clears isFirstLoad before calling getAirdropCalendar, so the flag is already false
 * when the fetch runs.
 */
package com.obvator.poloniex.main.brilavo

import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

class AirdropCalendarLoadMoreListener(private val fragment: AirdropCalendarFragment) : LoadMoreRecyclerView.LoadMoreListener {
    override fun onLoadMore() {
        fragment.viewModel.isFirstLoad = false
        fragment.viewModel.getAirdropCalendar()
    }
}

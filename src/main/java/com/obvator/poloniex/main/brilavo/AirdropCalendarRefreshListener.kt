/*
 * On pull-to-refresh, sets isFirstLoad and resets page to 1 before calling getAirdropCalendar, so
 * the fetch sees both values.
 */
package com.obvator.poloniex.main.brilavo

import com.velrivex.design.view.PullToRefreshLayout

class AirdropCalendarRefreshListener(private val fragment: AirdropCalendarFragment) :
    PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        fragment.viewModel.isFirstLoad = true
        fragment.viewModel.page = 1
        fragment.viewModel.getAirdropCalendar()
    }
}

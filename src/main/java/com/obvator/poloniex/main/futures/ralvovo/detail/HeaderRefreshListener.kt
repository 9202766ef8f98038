/*
 * Calls the view model's getTradeDetailList with the current order's id when the pull-to-refresh
 * header is pulled.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel.CTOrderDetailViewModel

internal class HeaderRefreshListener(private val fragment: CTOrderDetailFragment) :
    PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        // Nothing is requested while the fragment holds no order.
        fragment.order?.let { order ->
            (fragment.viewModel as CTOrderDetailViewModel).getTradeDetailList(order.id)
        }
    }
}

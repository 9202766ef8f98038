/*
 * Reloads the trade detail list for the fragment's selected history item when the user pulls down
 * the header.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.velrivex.design.view.PullToRefreshLayout

class RefreshListener(private val fragment: ValnoViaDetailFragment) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        // When no item is selected, the pull does nothing.
        fragment.selectedItem?.let { historyBean ->
            (fragment.viewModel as ValnoViaDetailVM).run {
                orderId = historyBean.id
                getTradeDetailList()
            }
        }
    }
}

/*
 * On pull-to-refresh, sets the first-page flag and resets page to 1 before fetching with false, so
 * the list reloads from page 1.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.velrivex.design.view.PullToRefreshLayout

class C2CListFragmentRefreshListener(private val fragment: C2CListFragment) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        fragment.viewModel.firstPage = true
        fragment.viewModel.page = 1
        fragment.viewModel.fetchC2CAdList(false)
    }
}

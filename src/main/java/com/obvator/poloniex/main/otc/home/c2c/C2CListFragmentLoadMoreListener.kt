/*
 * When the list asks for more rows, clears the view model's first-page flag before fetching the ad
 * list with true.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

class C2CListFragmentLoadMoreListener(private val fragment: C2CListFragment) : LoadMoreRecyclerView.LoadMoreListener {
    override fun onLoadMore() {
        fragment.viewModel.firstPage = false
        fragment.viewModel.fetchC2CAdList(true)
    }
}

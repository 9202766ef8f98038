/*
 * Supplies a load-more listener whose callback ignores every request to load more.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

class LoadMoreNoOpListener : LoadMoreRecyclerView.LoadMoreListener {

    override fun onLoadMore() {

    }

}

/*
 * Pulling down to refresh reloads both the deposit coin list, passing true, and the popular list.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.design.view.PullToRefreshLayout

class InitListenerRefreshListener(val fragment: DepositCoinListFragment) : PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        fragment.viewModel.getDepositCoinList(true)
        fragment.viewModel.getPopularList()
    }

}

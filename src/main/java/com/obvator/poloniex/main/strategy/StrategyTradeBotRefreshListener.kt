/*
 * On a header pull-to-refresh, reloads the rank list and, only if the current state says the user
 * is logged in, the balance.
 */
package com.obvator.poloniex.main.strategy

import com.velrivex.design.view.PullToRefreshLayout

internal class StrategyTradeBotRefreshListener(
    private val fragment: StrategyTradeBotFragment
) : PullToRefreshLayout.PullToRefreshListener {
    override fun onHeaderRefresh() {
        val viewModel = fragment.viewModel
        val context = fragment.requireContext()
        viewModel.getRankList(context)
        if (viewModel.state.value.isLogin) {
            viewModel.getBalance()
        }
    }
}

/*
 * On pull-to-refresh, zeroes the view model's lastBotId and only then calls loadList, unlike
 * load-more, which skips the reset.
 */
package com.obvator.poloniex.main.strategy.bot

import com.velrivex.design.view.PullToRefreshLayout

class FragmentHeaderRefreshListener(
    private val fragment: StrategyBotListFragment
) : PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        with(fragment.viewModel) {
            lastBotId = 0L
        }

        with(fragment) {
            viewModel.loadList(requireContext())
        }
    }
}

/*
 * When the recycler asks for more items, calls loadList with the fragment's context, leaving
 * lastBotId untouched.
 */
package com.obvator.poloniex.main.strategy.bot

import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

internal class FragmentLoadMoreListener(
    private val fragment: StrategyBotListFragment
) : LoadMoreRecyclerView.LoadMoreListener {
    override fun onLoadMore() {
        with(fragment) {
            viewModel.loadList(requireContext())
        }
    }
}

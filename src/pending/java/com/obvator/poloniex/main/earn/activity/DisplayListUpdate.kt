package com.obvator.poloniex.main.earn.activity

import android.view.View

/**
 * Exactly one of emptyContainer and recycler is visible. An empty list shows the empty state.
 */
internal suspend fun SpotEarnActivityFragment.onDisplayListChanged(list: List<Any>) {
    listAdapter.setData(list)
    if (list.isEmpty()) {
        binding.emptyContainer.visibility = View.VISIBLE
        binding.recycler.visibility = View.GONE
    } else {
        binding.emptyContainer.visibility = View.GONE
        binding.recycler.visibility = View.VISIBLE
    }
}

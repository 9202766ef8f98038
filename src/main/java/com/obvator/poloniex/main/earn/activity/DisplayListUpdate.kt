/*
 * Hands the new list to the adapter, then shows d and hides h when the list is empty, and the
 * reverse otherwise.
 */
package com.obvator.poloniex.main.earn.activity

import android.view.View

internal suspend fun SpotEarnActivityFragment.onDisplayListChanged(list: List<Any>) {
    listAdapter.data = list
    if (list.isEmpty()) {
        binding.d.visibility = View.VISIBLE
        binding.h.visibility = View.GONE
    } else {
        binding.d.visibility = View.GONE
        binding.h.visibility = View.VISIBLE
    }
}

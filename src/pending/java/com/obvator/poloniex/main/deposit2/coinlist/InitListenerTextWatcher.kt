/*
 * Reacts to each edit of the search box: an empty key restores the browsing view and a non-empty
 * one switches to search mode, then the key goes to the view model's search; the other two
 * callbacks do nothing.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class InitListenerTextWatcher(val fragment: DepositCoinListFragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val key = editable.toString()
        val binding = fragment.binding
        binding.ivClear.visibility = if (key.isNotEmpty()) View.VISIBLE else View.GONE
        binding.rvCoins.updateTitleDecoration(key.isEmpty(), fragment.titleDecoration)
        // All three headers follow one rule and show only for an empty key, so typing "b" hides
        // them and clearing the box brings them back.
        fragment.coinsAdapter.run {
            showHistoryHeader = key.isEmpty()
            showPopularHeader = key.isEmpty()
            showCoinNumsHeader = key.isEmpty()
        }

        if (key.isEmpty()) {
            binding.sideBar.visibility = View.VISIBLE
        } else {
            binding.sideBar.visibility = View.GONE
        }
        // The search runs on every change, the empty key included.
        fragment.viewModel.searchCoins(key)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

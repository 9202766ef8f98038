/*
 * Filters the view model's list again on every edit of the search text, storing that text as the
 * keyword first.
 */
package com.obvator.poloniex.main.state

import android.text.Editable
import android.text.TextWatcher

class SearchTextWatcher(private val fragment: CoinStateFragment) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.viewModel.let { viewModel ->
            viewModel.searchKeyword = s?.toString()
            viewModel.applyFilters()
        }
    }

    /**
     * Only onTextChanged does any work; this hook and the next are left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}

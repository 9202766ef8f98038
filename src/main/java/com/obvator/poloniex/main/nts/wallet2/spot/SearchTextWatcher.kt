/*
 * Keeps the view model's text filter in step with the search box, then asks it to rebuild the spot
 * items after each edit.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.update

class SearchTextWatcher(private val fragment: WalletSpotFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val walletViewModel = fragment.viewModel
        val searchText = s?.toString()
        // A null text is stored as an empty string, so the filter is never null.
        walletViewModel.mutableState.update { it.copy(editTextFilter = searchText ?: "") }
        walletViewModel.updateSpotItems(null)
    }

    override fun afterTextChanged(s: Editable?) {}

}

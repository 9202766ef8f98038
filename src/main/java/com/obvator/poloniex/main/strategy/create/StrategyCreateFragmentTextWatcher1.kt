/*
 * Mirrors the invest-amount text field into the fragment's view model. After every edit, the whole
 * current text replaces investAmount in the UiState, even when the text is empty.
 */
package com.obvator.poloniex.main.strategy.create

import android.text.Editable
import android.text.TextWatcher

class StrategyCreateFragmentTextWatcher1(private val fragment: StrategyCreateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val s = editable.toString()
        // The view model is read from the fragment on each edit, not held by the watcher.
        val viewModel = fragment.viewModel
        viewModel.updateState { uiState -> uiState.copy(investAmount = s) }
    }
}

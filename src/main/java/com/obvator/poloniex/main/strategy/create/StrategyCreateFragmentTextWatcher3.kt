/*
 * Copies the max-price text into UiState.maxPrice after each edit. Like the min-price watcher, it
 * then calls clearState on the view model.
 */
package com.obvator.poloniex.main.strategy.create

import android.text.Editable
import android.text.TextWatcher

class StrategyCreateFragmentTextWatcher3(private val fragment: StrategyCreateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val viewModel = fragment.viewModel
        val s = editable.toString()
        viewModel.updateState { uiState -> uiState.copy(maxPrice = s) }
        // clearState runs only after maxPrice has been updated, so it acts on a state that already
        // holds the new text.
        viewModel.clearState()
    }
}

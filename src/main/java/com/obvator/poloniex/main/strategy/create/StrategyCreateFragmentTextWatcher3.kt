package com.obvator.poloniex.main.strategy.create

import android.text.Editable
import android.text.TextWatcher

class StrategyCreateFragmentTextWatcher3(private val fragment: StrategyCreateFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val viewModel = fragment.viewModel as StrategyCreateViewModel
        val s = editable.toString()
        // The new max price is stored before clearState runs, on every edit, even when the field
        // is empty.
        viewModel.updateState { uiState -> uiState.copy(maxPrice = s) }
        viewModel.clearState()
    }
}

package com.obvator.poloniex.main.strategy.create

import android.text.Editable
import android.text.TextWatcher

class StrategyCreateFragmentTextWatcher1(private val fragment: StrategyCreateFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable becomes the text "null" here, through Kotlin's nullable toString.
        val s = editable.toString()
        val viewModel = fragment.viewModel as StrategyCreateViewModel
        // The amount is kept as raw text and never parsed.
        viewModel.updateState { uiState -> uiState.copy(investAmount = s) }
    }
}

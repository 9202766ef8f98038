/*
 * Parses the grid-number field into UiState.gridNum after each edit and then calls clearState.
 */
package com.obvator.poloniex.main.strategy.create

import android.text.Editable
import android.text.TextWatcher

class StrategyCreateFragmentTextWatcher4(private val fragment: StrategyCreateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // Non-empty text goes through toInt, so "12" stores 12. Text such as "1.5", or a number
        // beyond Int range, throws and stores null.
        if (editable != null && editable.length > 0) {
            // unparsable input clears the grid number
            val value = try {
                editable.toString().toInt()
            } catch (e: Exception) {
                null
            }
            val viewModel = fragment.viewModel
            viewModel.updateState { uiState -> uiState.copy(gridNum = value) }
            viewModel.clearState()
            // The return keeps the empty-text branch below from overwriting the parsed value.
            return
        }
        // This branch is reached only for null or empty text, so gridNum becomes null. The
        // grid-input flag then depends on the price fields alone.
        val viewModel = fragment.viewModel
        viewModel.updateState { uiState -> uiState.copy(gridNum = null) }
        viewModel.clearState()
    }
}

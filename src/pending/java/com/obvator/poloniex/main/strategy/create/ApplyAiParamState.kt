/*
 * Switches the AI parameter button between two looks: a clear label with a remove icon when text
 * is present, and the AI parameter label with an edit icon when it is not.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.core.content.ContextCompat

import com.obvator.poloniex.R

internal fun StrategyCreateFragment.applyAiParamState(hasText: Boolean) {
    val drawable = if (hasText) {
        binding.aiParam.setText(R.string.clear_input)
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_remove_12,
        )
    } else {
        binding.aiParam.setText(R.string.ai_param)
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_edit_12,
        )
    }
    // If no drawable is found, only the label changes and the earlier start icon stays.
    drawable?.let {
        binding.aiParam.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawable, null, null, null,
        )
    }
}

/*
 * Hides the amount error label for a null or empty message, and otherwise shows it with that text.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.core.view.isVisible

internal fun StrategyCreateFragment.showAmountError(message: String?) {
    binding.tvAmountError.apply {
        if (message.isNullOrEmpty()) {
            isVisible = false
        } else {
            isVisible = true
            binding.tvAmountError.text = message
        }
    }
}

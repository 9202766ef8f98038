/*
 * Reacts to each distinct non-null ticker by redrawing the ticker info and then recomputing the
 * price hint from the field's text. While autoSetPrice is set, it first fills the price field with
 * the last close price.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import com.obvator.poloniex.main.ticketreminder.viewmodel.SpotPriceRemindViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun SpotPriceReminderFragment.observeTicker() {
    val viewModel = viewModel as SpotPriceRemindViewModel
    viewModel.state.mapNotNull { it.ticker }.distinctUntilChanged().collectLatest { ticker ->
        showTicketInfo(ticker)

        if (autoSetPrice) {
            // Pad the last price to at least two decimal places
            val priceBuilder = StringBuilder(ticker.close)
            val priceBuilderLength = ticker.close.length
            // A close of "1.5" has one digit after the dot, so one zero is appended to give
            // "1.50". A close of "3" has no dot and becomes "3.00", and "0.123" stays unchanged.
            val dotIndex = ticker.close.indexOf(".")
            if (dotIndex != -1) {
                val endNumberSize = priceBuilderLength - dotIndex - 1
                if (endNumberSize < 2) {
                    for (i in 0 until 2 - endNumberSize) {
                        priceBuilder.append("0")
                    }
                }
            } else {
                priceBuilder.append(".00")
            }

            binding.price.setText(priceBuilder.toString())
            binding.price.hint = binding.price.text.toString()
            // The hint mirrors the filled price, and the cursor moves to the end of the text.
            binding.price.setSelection(binding.price.text.toString().length)
            binding.createReminder.isEnabled = true
            focusPriceInput()
            // Clearing the flag keeps later tickers from overwriting what the user types.
            autoSetPrice = false
        }
        refreshPriceHint(binding.price.text.toString())
    }
}

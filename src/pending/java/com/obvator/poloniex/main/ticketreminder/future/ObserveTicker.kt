/*
 * Reacts to each new, distinct ticker in the view model's state by redrawing the ticker info.
 * While isInitialized is set, it also prefills the price field from the ticker's last price c and
 * enables reminder creation. The price hint is refreshed for every ticker.
 */
package com.obvator.poloniex.main.ticketreminder.future

import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceRemindViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun observeTicker(fragment: FuturePriceReminderFragment) {
    fragment.viewModel.state.mapNotNull { s: FuturePriceRemindViewModel.UiState -> s.ticker }.distinctUntilChanged().collectLatest { ticker: WsContractQuotes ->
        fragment.showTicketInfo(ticker)
        // isInitialized is cleared at the end of this block, so only one ticker prefills the field
        // until the flag is set again; later tickers leave the user's input alone.
        if (fragment.isInitialized) {
            with(fragment.binding) {
                // A null c gives an empty string, which the padding below turns into ".00".
                val priceText = ticker.c?.toPlainString() ?: ""
                // Pad the price to at least two decimal places
                val text = StringBuilder(priceText)
                val length = priceText.length
                val dotPosition = priceText.indexOf(".")
                // With no dot, ".00" is appended, so 42 becomes 42.00; one decimal digit gets one
                // zero, so 1.5 becomes 1.50; two or more digits stay as they are.
                if (dotPosition == -1) {
                    text.append(".00")
                } else if (length - dotPosition - 1 < 2) {
                    (0 until (2 - (length - dotPosition - 1))).forEach { i ->
                        text.append("0")
                    }
                }
                price.setText(text.toString())
                price.hint = price.text.toString()
                // The cursor moves to the end of the prefilled text, and the hint above repeats
                // that same value.
                price.setSelection(price.text.toString().length)
                createReminder.isEnabled = true
            }
            fragment.focusPriceInput()
            fragment.isInitialized = false
        }
        with(fragment.binding) {
            // This runs for every ticker with whatever text the field holds now, whether prefilled
            // or typed.
            fragment.updatePriceHint(price.text.toString())
        }
    }
}

/*
 * Text watcher on the futures reminder price field. After each edit it gives haptic feedback,
 * shows the approximate fiat value of the typed price, and refreshes the price hint. The fiat line
 * uses the view model's quoteCurrencyToFiatRate pair: first decides whether to convert, and second
 * is the multiplier.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.extensions.performHaptic
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.ticketreminder.viewmodel.FuturePriceRemindViewModel
import java.math.BigDecimal

internal class PriceInputWatcher(val fragment: FuturePriceReminderFragment) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        with(fragment) {
            binding.etPrice.performHaptic()
            val toString = editable.toString()
            (viewModel as FuturePriceRemindViewModel).state.value.quoteCurrencyToFiatRate?.run {
                // With a rate of (true, 2) and input "10.5", inputFiat shows 21.0 formatted for
                // the quote currency. If the rate itself is null, inputFiat keeps whatever text it
                // had.
                val amount: BigDecimal? = toString.toBigDecimalOrNull()
                if (first && amount != null) {
                    binding.inputFiat.text =
                        FormatUtils.formatApproxCurrency((viewModel as FuturePriceRemindViewModel).quoteCurrency, amount
                            .multiply(second)
                            .toDouble())
                } else {
                    // Also shown when the field is cleared or holds an incomplete price.
                    binding.inputFiat.text = "--"
                }
            }
            // Runs on every edit with the raw text, even when no rate is available.
            updatePriceHint(toString)
        }
    }

}

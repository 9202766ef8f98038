/*
 * Keeps the fiat estimate and the price hint in step with the price field. After each edit it
 * gives haptic feedback and converts the price to fiat using the rate pair cached in the view
 * model's state. It then passes the raw text to the fragment's refreshPriceHint. The other two
 * TextWatcher callbacks do nothing.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.extensions.performHaptic
import com.velrivex.poloniex.domain.utils.FormatUtils
import java.math.BigDecimal

class SpotPriceReminderTextWatcher(
    private val fragment: SpotPriceReminderFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        performHaptic(fragment.binding.etPrice)
        val price = editable.toString()
        // If no rate pair has been loaded, the fiat line keeps its previous text, but the hint is
        // still refreshed below.
        val quoteCurrencyToFiatRate = fragment.viewModel.state.value.quoteCurrencyToFiatRate
        if (quoteCurrencyToFiatRate != null) {
            val hasFiat = quoteCurrencyToFiatRate.first
            val rate = quoteCurrencyToFiatRate.second
            val amount: BigDecimal? = price.toBigDecimalOrNull()
            if (hasFiat && amount != null) {
                // The product is passed to the formatter as a Double; for example, a price of 2 at
                // rate 1.5 gives 3.0, formatted with the quote currency.
                fragment.binding.inputFiat.text = FormatUtils.formatApproxCurrency(
                    fragment.viewModel.quoteCurrency,
                    amount.multiply(rate).toDouble()
                )
            } else {
                // Without fiat support or with an empty or incomplete price, a placeholder replaces the amount.
                fragment.binding.inputFiat.text = "--"
            }
        }
        fragment.refreshPriceHint(price)
    }
}

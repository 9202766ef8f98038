/*
 * Feeds each edit of the amount field into the fragment's view model. After refreshing the
 * typeface it stores the raw text, publishes a decimal amount, updates the over-amount state, then
 * emits whatever checkAmountError returns as the error event.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.extensions.toBigDecimalOrZero
import com.obvator.poloniex.extensions.setOrPostValue
import java.math.BigDecimal

internal class AmountTextWatcher(
    val fragment: WithdrawalFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        with(WithdrawalFragment) { fragment.updateTypeface(fragment.binding.amountInput) }
        val amount = s?.toString()
        fragment.viewModel.plainAmount = amount

        // Null or empty text becomes BigDecimal.ZERO without parsing, so clearing the field
        // publishes an amount of 0.
        val bigDecimalAmount = if (amount.isNullOrEmpty()) {
            BigDecimal.ZERO
        } else {
            amount.toBigDecimalOrZero()
        }
        fragment.viewModel.amount.setOrPostValue(bigDecimalAmount)

        fragment.viewModel.updateOverAmount()
        val error = fragment.viewModel.checkAmountError()
        fragment.viewModel.errorEvent.setOrPostValue(error)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }
}

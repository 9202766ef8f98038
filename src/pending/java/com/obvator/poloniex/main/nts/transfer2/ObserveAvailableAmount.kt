/*
 * Keeps the fragment's balance section in step with the view model's available amount and redraws
 * only when that amount changes.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.formatMoney
import java.math.BigDecimal
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun TransferFragment.observeAvailableAmount() {
    // The emitted value is ignored: currencyCode and availableAmount are read again from the
    // current state, and a change to currencyCode alone does not trigger a redraw.
    AvailableAmountFlow(viewModel.state).distinctUntilChanged().collectLatest { _ ->
        val currencyCode = viewModel.state.value.currencyCode
        binding.apply {
            val context = listLayout.context
            if (currencyCode == null) {
                subtitleText.text = null
                balanceText.text = getString(R.string.default_empty_data)
                amountText.text = null
            } else {
                // A missing amount is shown as zero in the current currency, so it is formatted
                // with no decimals.
                val amount = viewModel.state.value.availableAmount ?: Money(BigDecimal.ZERO, currencyCode)
                subtitleText.setText(currencyCode)
                balanceText.text = context.formatMoney(
                    amount,
                    type = MoneyFormatter.CurrencyType.CRYPTO,
                    precision = if (amount.amount.isPositive()) 2 else 0
                )
            }
            // Runs in both branches so that the typed input is checked again against the new
            // balance.
            validateAmount(amountInputEditText.text)
        }
    }
}

/*
 * Shows the view model's max amount in nameText as crypto and redraws only when a non-null max
 * amount differs from the last one shown.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.extensions.isPositive
import com.obvator.poloniex.extensions.formatMoney
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun TransferFragment.observeMaxAmount() {
    MaxAmountFlow(viewModel.state).distinctUntilChanged().collectLatest { amount ->
        binding.apply {
            // Positive amounts get two decimals, and amounts that are not positive get none.
            nameText.text = requireContext().formatMoney(amount, type = MoneyFormatter.CurrencyType.CRYPTO, precision = if (amount.amount.isPositive()) 2 else 0)
        }
    }
}

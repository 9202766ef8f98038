package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.Money
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.formatMoney
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Updates the "Amount" field with the amount from the state.
 */
internal suspend fun TransferFragment.observeBalanceAmount() {
    // Every state's borrow amount reaches the collector, and a null amount shows the placeholder;
    // repeated equal amounts are skipped.
    viewModel.state.map { it.borrowAmount }.distinctUntilChanged().collectLatest { availableBorrowAmount ->
        if (availableBorrowAmount == null) {
            binding.currentDebtAmountText.setText(getString(R.string.default_empty_data))
        } else {
            binding.currentDebtAmountText.setText(formatMoney(availableBorrowAmount))
        }
    }
}

/**
 * Positive amounts show two fraction digits; zero or negative amounts show none.
 */
private fun TransferFragment.formatMoney(money: Money) =
    requireContext().formatMoney(
        money = money,
        currencyType = MoneyFormatter.CurrencyType.CRYPTO,
        withPrefix = 0,
        maximumFractionDigits = if (money.amount.isPositive) 2 else 0,
    )

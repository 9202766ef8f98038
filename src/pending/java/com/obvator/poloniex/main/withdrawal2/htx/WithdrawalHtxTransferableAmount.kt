/*
 * Writes a spot asset's transferable balance, formatted as crypto, into the transferable amount
 * text. The number of decimals comes from the first blockchain of the currency in the view model's
 * current state.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.obvator.poloniex.extensions.formatMoney

internal fun WithdrawalHtxFragment.showTransferableAmount(transferableAsset: SpotCurrencyAsset) {
    val uiState = viewModel.state.value as WithdrawalHtxViewModel.UiState
    // Precision is passed as both decimalCount and maxDecimalCount. For example, decimals of 6
    // gives 6, and a missing currency, an empty blockchain list or null decimals falls back to 2.
    val precision = uiState.currency?.blockchains?.firstOrNull()?.decimals?.toInt() ?: 2
    binding.transferrableAmountText.text = requireContext().formatMoney(
        Money(
            transferableAsset.transferable.toBigDecimal(),
            viewModel.exchangeRate,
        ),
        currencyType = MoneyFormatter.CurrencyType.CRYPTO,
        decimalCount = precision,
        maxDecimalCount = precision,
    )
}

package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.poloniex.domain.model.ExchangeRate
import com.obvator.poloniex.main.nts.findUsdPrice

internal suspend fun WithdrawalHtxViewModel.storeExchangeRates(list: List<ExchangeRate>) {
    // The list is always replaced, but a missing price leaves quoteCurrencyUsdPrice unchanged
    // rather than cleared.
    exchangeRates = list
    // Store the USD price of the quote currency when one was found.
    exchangeRates.findUsdPrice(quoteCurrency)
        .takeIf { it.first }
        ?.second
        ?.let { quoteCurrencyUsdPrice = it }
}

/*
 * Shows the loading dialog, then turns the placeStopOrder stream into a flow whose error or result
 * handler hides the dialog again.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun WeldaNiaStrategyViewModel.getPerOrderAmount() {
    showLoadingDialog()
    // With no symbol info, an empty symbol is sent.
    val symbol = symbolInfo?.symbol ?: ""
    newTradeSystemRepository.placeStopOrder(symbol, amountPrecision, gridCount, minPrice.toPlainString(), maxPrice.toPlainString(), priceInput, amountInput)
        .asFlow()
        .catch { perOrderAmountError(it) }
        .collectLatest { perOrderAmountResult(it) }
}

/*
 * Requests a value from queryOrderLogs with balance mode, grid count and price bounds, and passes
 * it to minInvestAmountResult or a failure to minInvestAmountError, showing no loading dialog.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun WeldaNiaStrategyViewModel.getMinInvestAmount() {
    val symbol = symbolInfo?.symbol ?: ""
    tradeSystemRepository.queryOrderLogs(symbol, amountPrecision, balanceMode, gridCount, minPrice.toPlainString(), maxPrice.toPlainString())
        .asFlow()
        .catch { minInvestAmountError(it) }
        .collectLatest { minInvestAmountResult(it) }
}

/*
 * Submits a confirmed grid strategy through placeOcoOrder. Errors are routed to
 * createStrategyError, and each emitted result goes to onCreateStrategyResult.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import com.obvator.poloniex.main.weldania.dialog.GridOrderConfirmItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun WeldaNiaStrategyViewModel.runCreateStrategy(confirmItem: GridOrderConfirmItem) {
    hideLoadingDialog()
    // toPlainString sends amounts without exponent notation, so a value like 1E-8 goes as
    // 0.00000001. Optional prices that are absent are passed as null.
    tradeSystemRepository.placeOcoOrder(
        confirmItem.symbolInfo.symbol,
        confirmItem.mode,
        confirmItem.gridNum,
        confirmItem.minPrice.toPlainString(),
        confirmItem.maxPrice.toPlainString(),
        confirmItem.baseInvestmentAmount.toPlainString(),
        confirmItem.quoteInvestmentAmount.toPlainString(),
        confirmItem.triggerPrice?.toPlainString(),
        confirmItem.takeProfitPrice?.toPlainString(),
        confirmItem.stopLossPrice?.toPlainString(),
        confirmItem.sellBaseOnTerminated,
    )
        .asFlow()
        .catch { createStrategyError(it) }
        .collectLatest {
            onCreateStrategyResult(it)
        }
}

/*
 * Streams the contract balance into view model state; an upstream error is logged and ends
 * collection.
 */
package com.obvator.poloniex.main.strategy.invest

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

suspend fun StrategyInvestViewModel.collectBalance() {
    futureRepository.getContractBalance()
        .asFlow()
        .catch { logBalanceError(it) }
        .collectLatest { updateBalance(it) }
}

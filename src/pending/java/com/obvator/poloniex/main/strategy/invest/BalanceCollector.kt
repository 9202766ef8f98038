/*
 * Requests the balance from the view model; the incoming Unit is ignored.
 */
package com.obvator.poloniex.main.strategy.invest

internal suspend fun StrategyInvestFragment.balanceCollector(value: Unit) {
    viewModel.getBalance()
}

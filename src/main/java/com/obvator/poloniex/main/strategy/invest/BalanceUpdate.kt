/*
 * Applies each received balance to view model state through UiStateUpdater.
 */
package com.obvator.poloniex.main.strategy.invest

import com.velrivex.poloniex.domain.model.KuMexBalance

fun StrategyInvestViewModel.updateBalance(balance: KuMexBalance) {
    updateState(UiStateUpdater(balance, 3))
}

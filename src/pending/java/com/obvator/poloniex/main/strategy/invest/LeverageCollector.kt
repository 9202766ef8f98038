/*
 * Shows the leverage as the number followed by X, for example 5 becomes "5X".
 */
package com.obvator.poloniex.main.strategy.invest

internal suspend fun StrategyInvestFragment.leverageCollector(value: Int) {
    binding.leverageText.text = "${value}X"
}

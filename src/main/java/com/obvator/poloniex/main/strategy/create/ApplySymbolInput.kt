/*
 * Loads symbols for the typed keyword only while no symbol is chosen yet, treating a null keyword
 * as empty.
 */
package com.obvator.poloniex.main.strategy.create

internal fun StrategyCreateFragment.applySymbolInput(keyword: String?) {
    val state = viewModel.state.value
    if (state.symbol.isNullOrEmpty()) {
        loadSymbol(keyword.orEmpty(), false)
    }
}

/*
 * Keeps the manual strategy fragment's target-symbol label in step with the view model's state.
 * Each new symbol info shows the base currency for Long and the quote currency for Short, and any
 * other strategy throws.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun WeldaNiaManualStrategyFragment.observeSymbolInfo() {
    SymbolInfoFlow((viewModel as WeldaNiaStrategyViewModel).state).distinctUntilChanged().collectLatest { symbolInfo ->
        binding!!.tvTargetSymbol.text = when ((viewModel as WeldaNiaStrategyViewModel).strategy) {
            WeldaNiaStrategy.Long -> symbolInfo.baseCurrencyName
            WeldaNiaStrategy.Short -> symbolInfo.quoteCurrencyName
            else -> error("Unknown strategy")
        }
    }
}

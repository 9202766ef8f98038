/*
 * Mirrors the view model's current max-buy amount into the top layer's label and value views, tags
 * both views with the same analytics data, and then feeds the amount back into the view model.
 */
package com.obvator.poloniex.main.weldania.strategy

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

private suspend fun WeldaNiaFragment.observeData4() {
    // Nulls and repeated values are dropped, so each distinct amount runs the block once.
    viewModel.state.mapNotNull { it.currentMaxBuy }.distinctUntilChanged().collectLatest {
        binding.maxBuyLabel.text = "--"
        binding.maxBuyValue.text = it.toString()
        binding.maxBuyLabel.hit(
            sensors = SensorsDataParse.parseJa(
                maxBuy = it,
                symbol = binding.widgetSymbolName.symbol,
                strategyParentElementPosition = "Spot Grid Top Layer"
            )
        )
        binding.maxBuyValue.hit(
            sensors = SensorsDataParse.parseJa(
                maxBuy = it,
                symbol = binding.widgetSymbolName.symbol,
                strategyParentElementPosition = "Spot Grid Top Layer"
            )
        )
        viewModel?.dispatchAction(WeldaNiaStrategyIntent.SetCurrentMaxBuy(it))
    }
}

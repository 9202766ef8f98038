package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.strategy.StrategyDetail

internal class StrategyDetailCollector(
    private val viewModel: StrategyBotDetailViewModel
) {

    suspend operator fun invoke(strategy: StrategyDetail) {
        // State is updated before the UI tick, and the price fetch comes last, using this
        // strategy's symbol.
        viewModel.updateState(StrategyDetailUpdater(strategy, 0))
        // try upgrade when ui hasn't update
        viewModel.mutableUiFlow.emit(Unit)
        // load price for detail
        viewModel.getLatestPrice(strategy.symbol)
    }
}

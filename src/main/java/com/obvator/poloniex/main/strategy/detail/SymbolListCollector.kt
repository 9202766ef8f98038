/*
 * Stores each symbol list that the loader's flow delivers on the view model, replacing the
 * previous list.
 */
package com.obvator.poloniex.main.strategy.detail

import com.velrivex.poloniex.domain.model.KuMexInfo

internal class SymbolListCollector(
    private val viewModel: StrategyBotDetailViewModel
) {
    suspend operator fun invoke(symbolList: List<KuMexInfo>) {
        viewModel.symbolList = symbolList
    }
}

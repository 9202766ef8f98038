/*
 * Fetches the KuMex info list from the view model's futures repository and turns the Rx source
 * into a flow. Failures go to SymbolListErrorHandler and each result goes to SymbolListCollector.
 */
package com.obvator.poloniex.main.strategy.detail

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal class SymbolListLoader(
    private val viewModel: StrategyBotDetailViewModel
) {

    suspend operator fun invoke() {
        viewModel.futuresRepository
            .getKuMexInfos(true)
            .asFlow()
            .catch { cause -> SymbolListErrorHandler()(this, cause) }
            .collectLatest { symbolList -> SymbolListCollector(viewModel)(symbolList) }
    }

}

/*
 * Applies each symbol from the given flow as the view model's currency filter and then asks for a
 * strategy refresh.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.velrivex.poloniex.domain.model.SymbolInfo
import kotlinx.coroutines.flow.Flow

internal suspend fun WeldaNiaRunningStrategyFragment.collectSymbolFilter(
  flow: Flow<SymbolInfo>,
  fragment: WeldaNiaRunningStrategyFragment,
) {
  flow.collect {
      // The filter is set before refreshStrategies is called.
      fragment.viewModel.filterCurrency = it.symbol
      fragment.viewModel.refreshStrategies()
  }
}

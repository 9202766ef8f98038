/*
 * Maps the UI state flow to a flow of ticker lists, leaving out every state whose ticker list is
 * null, so collectors only receive real lists.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

private inline fun StateFlow<WeldaNiaSlideAllMarketsViewModel.UiState>.symbolTickerListNotNull(): Flow<List<SymbolTicker>> = mapNotNull { it.symbolTickerList }

/*
 * Maps the UI state flow to a flow of symbol info lists, leaving out every state whose symbol info
 * list is null.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

private inline fun StateFlow<WeldaNiaSlideAllMarketsViewModel.UiState>.symbolInfoListNotNull(): Flow<List<SymbolInfo>> = mapNotNull { it.symbolInfoList }

/*
 * Turns the UI state flow into a flow of favorite lists, dropping each state whose list is null,
 * while non-null lists pass through unchanged.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.poloniex.domain.model.FavoriteBean
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

private inline fun StateFlow<WeldaNiaSlideAllMarketsViewModel.UiState>.favoriteListNotNull(): Flow<List<FavoriteBean>> = mapNotNull { it.favoriteList }

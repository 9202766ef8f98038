/*
 * Renders the mapped UI state, skipping consecutive equal states so an unchanged state is not
 * drawn again.
 */
package com.obvator.poloniex.main.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun CoinStateFragment.observeUiState() {
    viewModel.state.mapUiState().distinctUntilChanged().collectLatest { uiState(it) }
}

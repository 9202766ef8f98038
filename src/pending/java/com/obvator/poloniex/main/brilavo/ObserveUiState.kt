/*
 * Pushes each non-null list from the view model state into the assets adapter, skipping null
 * lists.
 */
package com.obvator.poloniex.main.brilavo

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun BrilavoAssetsFragment.observeUiState() {
    viewModel.state
        .mapNotNull { it.list }
        .collectLatest {
            brilavoAdapter.list = it
        }
}

/*
 * Keeps the product adapter in step with view-model state: the filtered list while a product is
 * selected, otherwise the full display list.
 */
package com.obvator.poloniex.main.earn

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun SpotEarnProductFragment.observeData12() {
    viewModel.state
        .map { state ->
            if (state.selectedProduct == null) state.displaySpotEarnProducts
            else state.displayFilteredProducts
        }
        .distinctUntilChanged()
        .collectLatest {
            spotEarnProductAdapter.submitList(it)
        }
}

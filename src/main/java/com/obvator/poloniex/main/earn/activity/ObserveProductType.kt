/*
 * Keeps the product type filter label in step with view model state, relabeling on every emitted
 * state, even unchanged ones.
 */
package com.obvator.poloniex.main.earn.activity

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

internal suspend fun SpotEarnActivityFragment.observeProductType() {
    viewModel.state
        .map { (it as ISpotEarnActivityViewModel.IUiState<*>).productType }
        .collect { type ->
            updateProductTypeLabel(type)
        }
}

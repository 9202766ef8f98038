/*
 * Shows or hides the loading view when the view model's loading flag changes, ignoring repeated
 * values and the first one.
 */
package com.obvator.poloniex.main.earn.activity

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

internal suspend fun SpotEarnActivityFragment.observeLoadingState() {
    viewModel.state
        .map { (it as ISpotEarnActivityViewModel.IUiState).isLoading() }
        .distinctUntilChanged()
        // the initial loading value is skipped
        .drop(1)
        .collectLatest { isLoading ->
            if (isLoading) {
                binding.loadingView.showLoading()
            } else {
                binding.loadingView.hideLoading()
            }
        }
}

/*
 * Shows each toast message from the view model; a newer message cancels one still being shown.
 */
package com.obvator.poloniex.main.state

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoinStateFragment.observeToasts() {
    viewModel.toastFlow.collectLatest { showToastMessage(it) }
}

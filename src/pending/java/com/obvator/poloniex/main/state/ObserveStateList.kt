/*
 * Refreshes the timestamp on each list emission, ignoring what the list contains.
 */
package com.obvator.poloniex.main.state

import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoinStateFragment.observeStateList() {
    viewModel.stateListFlow.collectLatest { updateTimestamp() }
}

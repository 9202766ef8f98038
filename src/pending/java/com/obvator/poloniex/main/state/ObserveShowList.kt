package com.obvator.poloniex.main.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

/**
 * Observes the currency state list of the current [CoinStateViewModel] state and
 * hands each new list to the fragment's list adapter.
 */
internal suspend fun CoinStateFragment.observeShowList() {
    // Every state emission resubmits the list, even when only another field changed.
    viewModel.state
        .map { it.showList }
        .collectLatest { adapter.submitList(it) }
}

package com.obvator.poloniex.main.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Observes the current [CoinStateViewModel] state and renders its show-only-error flag
 * on the matching switch (checked/unchecked).
 */
internal suspend fun CoinStateFragment.observeShowOnlyError() {
    // distinctUntilChanged sets the switch only when the flag flips, not on every other state
    // change.
    viewModel.state
        .map { it.showOnlyError }
        .distinctUntilChanged()
        .collectLatest { binding.showOnlyErrorSwitch.setIsChecked(it) }
}

package com.obvator.poloniex.main.state

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Observes the current [CoinStateViewModel] state and renders its hide-suspended flag
 * on the matching switch (checked/unchecked).
 */
internal suspend fun CoinStateFragment.observeHideSuspend() {
    // Only flag flips reach the switch; changes to other state fields are filtered out.
    viewModel.state
        .map { it.hideSuspend }
        .distinctUntilChanged()
        .collectLatest { binding.hideSuspendSwitch.setIsChecked(it) }
}

/*
 * Forwards each changed topRateProductsRight value from the view model state to
 * topRateProductsObserver.
 */
package com.obvator.poloniex.main.earn

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SpotEarnProductFragment.observeTopRateProducts() {
    viewModel.state
        .map { state -> state.topRateProductsRight }
        .distinctUntilChanged()
        .collectLatest {
            topRateProductsObserver.update(it)
        }
}

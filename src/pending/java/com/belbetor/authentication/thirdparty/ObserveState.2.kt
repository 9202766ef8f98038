/*
 * Collects view-model state, skipping equal repeats; collectLatest cancels ObserveStateCollector's
 * handling of the previous value when a new one arrives.
 */
package com.belbetor.authentication.thirdparty

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun ThirdBindFragment.observeState() {
    viewModel.state.map { it }.distinctUntilChanged().collectLatest(ObserveStateCollector(this))
}

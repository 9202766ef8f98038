/*
 * Maps the view model's state with mapNotNullState, drops nulls and consecutive duplicates, then
 * passes each result to observeDataCollector; collectLatest cancels an unfinished collector call
 * when a newer value arrives.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun MeFragment.observeData() {
    viewModel.state
        .mapNotNull { mapNotNullState(it) }
        .distinctUntilChanged()
        .collectLatest { observeDataCollector(it) }
}

/*
 * Runs the data collection each time the owner reaches the given state and cancels it when the
 * owner falls below.
 */
package com.obvator.poloniex.main.weldania.strategy.slide

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun WeldaNiaSlideMarketContainerFragment.observeDataWhenStarted(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>
) {
    owner.repeatOnLifecycle(state) {
        observeDataCollect(flow)
    }
}

/*
 * Collects price settings into priceCollector() while the owner is at least in the given state;
 * repeatOnLifecycle cancels collection below that state and restarts it on return.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.collectPriceSetting(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<String?, Boolean>>
) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest(priceCollector())
    }
}

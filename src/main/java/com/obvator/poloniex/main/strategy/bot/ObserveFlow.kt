package com.obvator.poloniex.main.strategy.bot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow only while the owner is at least in the given state.
private suspend fun <T> StrategyBotListFragment.observeFlow(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    action: suspend StrategyBotListFragment.(T) -> Unit
) {
    // Collection is cancelled when the owner drops below the state and restarted when it returns;
    // this suspends until the owner is destroyed.
    owner.repeatOnLifecycle(state) {
        flow.collect { action(it) }
    }
}

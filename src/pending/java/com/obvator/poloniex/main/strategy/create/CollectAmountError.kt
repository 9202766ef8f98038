/*
 * Passes each message the flow emits to showAmountError, only while the owner is at or above the
 * given state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.collectAmountError(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
) {
    owner.repeatOnLifecycle(state) {
        // A null or empty message hides the error label.
        flow.collectLatest { showAmountError(it) }
    }
}

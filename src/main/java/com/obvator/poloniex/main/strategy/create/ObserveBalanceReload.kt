/*
 * Triggers a balance request for each refresh emission, collecting only while the owner's
 * lifecycle is at least state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.observeBalanceReload(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    refresh: Flow<Unit>
) {
    // Suspends until the owner is destroyed, restarting collection on each entry into state and
    // cancelling it on leaving.
    owner.repeatOnLifecycle(state) {
        refresh.collectLatest {
            // Launches the balance request in the view model's scope
            viewModel.getBalance()
        }
    }
}

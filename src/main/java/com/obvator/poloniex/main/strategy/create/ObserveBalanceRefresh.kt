/*
 * Asks the view model for the balance on every refresh signal, but only while the owner's
 * lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun StrategyCreateFragment.observeBalanceRefresh(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    refresh: Flow<Unit>
) {
    owner.repeatOnLifecycle(state) {
        // collectLatest cancels any unfinished handling of an earlier signal when a newer one
        // arrives.
        refresh.collectLatest {
            viewModel.getBalance()
        }
    }
}

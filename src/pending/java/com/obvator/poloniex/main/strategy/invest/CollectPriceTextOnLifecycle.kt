/*
 * Keeps the fragment's price text bound while the owner is at least in the given lifecycle state;
 * repeatOnLifecycle cancels collection below that state and suspends the caller until the owner is
 * destroyed.
 */
package com.obvator.poloniex.main.strategy.invest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun collectPriceTextOnLifecycle(owner: LifecycleOwner,
                                        state: Lifecycle.State,
                                        flow: Flow<Any?>,
                                        fragment: StrategyInvestFragment) {
    owner.repeatOnLifecycle(state) {
        flow.collectLatest {
            bindPriceText(it, fragment)
        }
    }
}

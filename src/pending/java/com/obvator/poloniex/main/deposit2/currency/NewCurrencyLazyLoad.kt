/*
 * Feeds each currency from a flow to a LazyLoadAction bound to the fragment, while the owner's
 * lifecycle is at least the given state.
 */
package com.obvator.poloniex.main.deposit2.currency

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.NewCurrency
import kotlinx.coroutines.flow.Flow

internal class NewCurrencyLazyLoad(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<NewCurrency>,
    private val fragment: DepositCurrencyFragment
) {

    suspend fun run() {
        // Collection restarts each time the lifecycle reaches the state again.
        owner.repeatOnLifecycle(state) {
            flow.collect(LazyLoadAction(this, fragment))
        }
    }
}

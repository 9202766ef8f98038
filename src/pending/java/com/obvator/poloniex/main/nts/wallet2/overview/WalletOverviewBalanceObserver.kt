/*
 * Starts a coroutine in the owner's lifecycleScope that collects the visibility flow only while
 * the lifecycle is at least the given state, cancelling collection below it and restarting it on
 * each re-entry.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal fun WalletOverviewFragment.observeBalanceVisibility(
    lifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(state) {
            collectBalanceVisibility(flow)
        }
    }
}

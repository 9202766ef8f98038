package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Returns only once owner is destroyed. Loading collection restarts whenever owner re-enters
 * state.
 */
suspend fun WalletFutureFragment.observeLoading(
        owner: LifecycleOwner,
        state: Lifecycle.State,
        flow: Flow<Boolean?>
    ) = owner.repeatOnLifecycle(state) {
        collectLoading(flow)
    }

package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Restarts collection every time the owner reaches [state] again.
internal suspend fun WalletOverviewFragment.initObserver2(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<*>) {
    // Suspends until the owner is destroyed; the block is cancelled whenever the owner drops below
    // state.
    owner.repeatOnLifecycle(state) {
        initObserver2Collect(flow, this)
    }
}

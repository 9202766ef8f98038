package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Restarts collection every time the owner reaches [state] again.
internal suspend fun WalletOverviewFragment.observeSelectedCurrency(owner: LifecycleOwner, state: Lifecycle.State, flow: Flow<String?>) {
    // Collection stops below state and restarts on return, so two collectors never run at once.
    owner.repeatOnLifecycle(state) {
        initObserver3Collect(flow)
    }
}

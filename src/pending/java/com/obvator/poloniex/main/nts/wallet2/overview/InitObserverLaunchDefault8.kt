package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Collects the flow while the owner's lifecycle is at least in the given state.
suspend fun initObserverLaunchDefault8(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String>,
    fragment: WalletOverviewFragment
) = owner.repeatOnLifecycle(state) {
    // collectLatest cancels an unfinished setValues call once a newer text arrives. The whole
    // collection stops below the state and restarts on return.
    flow.collectLatest { value ->
        fragment.binding.walletOverviewItem.setValues(value = value)
    }
}

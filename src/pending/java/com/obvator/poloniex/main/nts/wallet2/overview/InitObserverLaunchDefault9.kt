package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Shows each emitted text in the overview item while the owner's lifecycle is at least in the given state.
suspend fun initObserverLaunchDefault9(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String>,
    fragment: WalletOverviewFragment
) = owner.repeatOnLifecycle(state) {
    // Leaving the given state cancels this collect, and returning starts a fresh one. So the item
    // is only written while the view is at least in that state.
    flow.collectLatest { value ->
        fragment.binding.walletOverviewItem.setValues(value = value)
    }
}

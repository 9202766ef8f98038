package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the flow for the fragment each time the owner reaches the given lifecycle state.
suspend fun initObserverLaunchAndCollect9(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<*>,
    fragment: WalletGridFollowFragment
) {
    // Collection is cancelled when the owner drops below state and restarted on return, so each
    // restart re-reads the current value.
    owner.repeatOnLifecycle(state) {
        flow.collectWalletGridFollowFlow(fragment)
    }
}

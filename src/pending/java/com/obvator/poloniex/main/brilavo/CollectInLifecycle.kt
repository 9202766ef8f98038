package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Collects the flow every time the owner reaches the given state and stops when it drops below it.
suspend fun collectInLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: BrilavoHomeFragment
) {
    // Collection is cancelled below the state and restarted on return to it.
    owner.repeatOnLifecycle(state) {
        // collectLatest cancels work for an older value once a newer one arrives.
        flow.collectLatest(LaunchedCollector(this, fragment))
    }
}

package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Restarts collection each time the owner reaches the given lifecycle state.
internal suspend fun lazyLoadLaunch5(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Pair<String?, String?>>,
    fragment: NoteFragment,
) {
    // The block is cancelled when the owner drops below the state, so collection pauses until it
    // returns.
    owner.repeatOnLifecycle(state) {
        lazyLoadCollect5(this, flow, fragment)
    }
}

package com.obvator.poloniex.main.futures.trade.tpsl

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into the activity each time the owner reaches [state].
 */
internal suspend fun <T> LifecycleOwner.initObserverLaunchAndCollect(
    state: Lifecycle.State,
    flow: Flow<T>,
    ca: FutureSetTpSlActivity
) {
    // Collection is cancelled below state and restarted on return; this suspends until the owner
    // is destroyed.
    repeatOnLifecycle(state) {
        flow.collectIntoActivity(ca)
    }
}

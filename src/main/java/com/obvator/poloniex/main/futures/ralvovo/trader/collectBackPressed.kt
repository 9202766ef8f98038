/*
 * Fires the host activity's back action for each flow value while the owner is at least in the
 * given state.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun LifecycleOwner.collectBackPressed(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: TraderCenterFragment
) {
    repeatOnLifecycle(state) {
        flow.collectLatest{
            // The emitted value is ignored, and the call is skipped when no activity is attached.
            fragment.activity?.onBackPressed()
        }
    }
}

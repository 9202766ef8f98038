/*
 * Runs the flow's collectFlow with the given fragment only while the owner is at least
 * minActiveState, restarting it each time the owner re-enters that state.
 */
package com.obvator.poloniex.main.otc.home.c2c

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun collectWhenStarted(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<*>,
    context: C2CListFragment
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collectFlow(context)
    }
}

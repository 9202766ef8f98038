/*
 * Collects the Boolean flow through observeDataFlow6 only while the owner is at least
 * minActiveState; each re-entry starts a fresh collection, and destruction ends the call.
 */
package com.obvator.poloniex.main.otc.home.c2c

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun observeDataLifecycle6(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    c2CListFragment: C2CListFragment
) {
    owner.repeatOnLifecycle(minActiveState) {
        observeDataFlow6(
            flow,
            c2CListFragment
        )
    }
}

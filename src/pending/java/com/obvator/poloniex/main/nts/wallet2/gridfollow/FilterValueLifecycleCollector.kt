/*
 * Collects filter values only while owner is at least in state, restarting on each re-entry; the
 * call suspends until owner is destroyed.
 */
package com.obvator.poloniex.main.nts.wallet2.gridfollow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun WalletGridFollowFragment.collectFilterValueWhenActive(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<String?>,
) {
    owner.repeatOnLifecycle(state) {
        collectFilterValue(flow)
    }
}

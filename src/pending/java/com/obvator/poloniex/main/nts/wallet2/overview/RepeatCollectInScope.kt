/*
 * Collects through collectInScope only while the owner is at least minActiveState, restarting on
 * each re-entry.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> repeatCollectInScope(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    fragment: WalletOverviewFragment
) {
    // Suspends until the owner is destroyed, so code after it waits.
    owner.repeatOnLifecycle(minActiveState) {
        collectInScope(flow, fragment)
    }
}

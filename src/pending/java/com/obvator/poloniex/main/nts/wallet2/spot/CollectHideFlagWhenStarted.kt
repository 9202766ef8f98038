/*
 * Runs collectHideFlag only while the owner's lifecycle is at least minActiveState, restarting it
 * on each re-entry, and returns once the owner is destroyed.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectHideFlagWhenStarted(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: WalletSpotFragment
) {
    owner.repeatOnLifecycle(minActiveState) {
        collectHideFlag(flow, fragment)
    }
}

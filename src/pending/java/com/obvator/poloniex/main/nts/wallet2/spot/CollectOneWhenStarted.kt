/*
 * Calls collectOne each time the owner's lifecycle reaches minActiveState, cancels it when the
 * lifecycle drops below, and returns once the owner is destroyed.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> collectOneWhenStarted(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    fragment: WalletSpotFragment
) {
    owner.repeatOnLifecycle(minActiveState) {
        collectOne(flow, fragment)
    }
}

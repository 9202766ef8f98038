/*
 * Runs a suspend action on each flow value while the owner is at least minActiveState, and
 * restarts collection whenever the owner re-enters that state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun <T> WalletSpotFragment.launchAndCollectLatest(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<T>,
    action: suspend (T) -> Unit
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            // A newer value cancels an action that has not finished yet.
            flow.collectLatest(action)
        }
    }
}

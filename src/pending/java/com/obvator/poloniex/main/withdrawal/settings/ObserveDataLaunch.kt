/*
 * Reruns collection of flow each time owner reaches state, cancelling it whenever the lifecycle
 * drops below state.
 */
package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T : Any> NewAddressFragment.observeDataLaunch(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>
) = owner.repeatOnLifecycle(state) {
    // The labeled this picks the fragment, since bare this here is the block's CoroutineScope.
    observeDataLaunchCollector(flow, this@observeDataLaunch)
}

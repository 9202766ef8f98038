/*
 * Runs the list collector for a BrilavoListItem flow only while the owner is at least in the given
 * lifecycle state.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun BrilavoHomeFragment.brilavoListLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<BrilavoListItem>>,
    fragment: BrilavoHomeFragment,
) {
    // The collector is launched afresh each time the state is reached and cancelled when it is
    // left, and this call only returns once the owner is destroyed.
    return owner.repeatOnLifecycle(state) {
        brilavoListCollector(
            flow = flow,
            fragment = fragment,
        )
    }
}

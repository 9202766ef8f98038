/*
 * Collects the home list item flow only while the owner is at least in the given state, passing
 * each emitted list to the items handler.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

/// 显示列表
internal suspend fun BrilavoHomeFragment.brilavoItemsLauncher(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<List<BrilavoHomeListItem>>,
    fragment: BrilavoHomeFragment,
) {
    // repeatOnLifecycle cancels collection when the owner falls below the state, restarts it on
    // return, and keeps this call suspended until the owner is destroyed.
    return owner.repeatOnLifecycle(state) {
        flow.collect {
            brilavoItemsHandler(it, fragment)
        }
    }
}

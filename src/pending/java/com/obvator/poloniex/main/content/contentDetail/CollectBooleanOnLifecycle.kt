/*
 * Feeds a Boolean flow into the content list's more-data flag, bound to a lifecycle.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContentDetailFragment.collectBooleanOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Boolean>
) {
    // Collection restarts each time the lifecycle reaches state and is cancelled when it drops
    // below it; this call returns only once the lifecycle is destroyed.
    owner.repeatOnLifecycle(state) {
        // Tells the list whether more pages can still be loaded
        flow.collectLatest { haveMore ->
            binding.contentList.setHaveMoreData(haveMore)
        }
    }
}

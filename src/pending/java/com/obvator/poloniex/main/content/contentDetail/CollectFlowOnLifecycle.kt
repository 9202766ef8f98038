/*
 * Runs collectFlowBlock on a flow while the owner's lifecycle is at least state.
 */
package com.obvator.poloniex.main.content.contentDetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun <T> ContentDetailFragment.collectFlowOnLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>
) {
    owner.repeatOnLifecycle(state) {
        // this@collectFlowOnLifecycle is the fragment, not the block's coroutine scope.
        flow.collectFlowBlock(this@collectFlowOnLifecycle)
    }
}

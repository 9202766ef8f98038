/*
 * Runs the loading-flag collection only while owner is at least minActiveState, and restarts it
 * each time the lifecycle re-enters that state.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleBlock(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Boolean?>,
    private val fragment: PartPositionTpSlFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(minActiveState) {
            // The block's own scope is passed, so loading work is cancelled when the lifecycle
            // drops below minActiveState.
            CollectLoadingBlock(flow, fragment).invoke(this)
        }
    }
}

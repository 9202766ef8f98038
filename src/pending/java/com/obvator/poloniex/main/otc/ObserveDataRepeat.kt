/*
 * Keeps ObserveDataCollect running only while the owner's lifecycle is at least minActiveState,
 * restarting it on each re-entry and returning once the lifecycle is destroyed.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ObserveDataRepeat(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<*>,
    private val fragment: OtcOrderBuyDetailFragment
) {
    suspend fun run() {
        owner.repeatOnLifecycle(minActiveState) {
            ObserveDataCollect(
                flow, fragment
            ).run(this)
        }
    }
}

/*
 * Runs IconCollect only while the owner is at least minActiveState: repeatOnLifecycle cancels it
 * below that state, restarts it on each return, and suspends until destruction.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class IconRepeat(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: OtcOrderBuyDetailFragment
) {
    suspend fun run() {
        owner.repeatOnLifecycle(minActiveState) {
            IconCollect(
                flow, fragment
            ).run(this)
        }
    }
}

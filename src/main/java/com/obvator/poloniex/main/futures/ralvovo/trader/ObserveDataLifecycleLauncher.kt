/*
 * Runs the account-info collection only while the owner is at least in the given lifecycle state.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import kotlinx.coroutines.flow.Flow

class ObserveDataLifecycleLauncher(
    private val owner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<TraderAccountInfo>,
    private val fragment: TraderCenterFragment
) {
    /**
     * Each time that state is re-entered, a fresh collect block starts. The call suspends until
     * the owner is destroyed.
     */
    suspend fun start() = owner.repeatOnLifecycle(minActiveState) {
        ObserveDataCollectBlock(flow, fragment).start()
    }
}

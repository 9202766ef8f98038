/*
 * While owner is at least in state, repeatOnLifecycle runs a new ObserveDataRefreshCollection,
 * cancels it when the lifecycle falls below that state, and restarts it later.
 */
package com.obvator.poloniex.main.brilavo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ObserveDataLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: BrilavoAssetsFragment,
) {
    suspend fun collect() = owner.repeatOnLifecycle(state) {
        ObserveDataRefreshCollection(flow, fragment).collect()
    }
}

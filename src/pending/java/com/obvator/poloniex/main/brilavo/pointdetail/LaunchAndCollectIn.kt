/*
 * Each time the lifecycle reaches the given state, runs fragment.collectInFragment on the flow,
 * and that run is cancelled when the lifecycle drops below it.
 */
package com.obvator.poloniex.main.brilavo.pointdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun <T> LifecycleOwner.launchAndCollectIn(state: Lifecycle.State, flow: Flow<T>, fragment: PointDistributionRecordFragment) {
    repeatOnLifecycle(state) {
        fragment.collectInFragment(flow)
    }
}

/*
 * Collects any flow into a RankListFragment through a RankFlowCollector while the owner is at
 * least at the given state.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun <T> launchAndCollectRankFlow(owner: LifecycleOwner, event: Lifecycle.State, flow: Flow<T>, fragment: RankListFragment) {
    owner.repeatOnLifecycle(event){
        // A new collector is built, with that run's coroutine scope, each time the lifecycle
        // reaches the state again.
        flow.collectLatest(RankFlowCollector(this,fragment))
    }
}

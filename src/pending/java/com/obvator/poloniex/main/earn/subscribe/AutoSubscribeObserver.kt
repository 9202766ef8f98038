/*
 * Relays each change of autoSubscribe in the fragment's view-model state to autoSubscribeCollector
 * while observe stays suspended collecting.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class AutoSubscribeObserver(private val fragment: SpotEarnSubscribeFragment) {

    suspend fun observe() {
        // Equal consecutive values are dropped, so the collector runs only when autoSubscribe
        // actually changes.
        fragment.viewModel.state.map { it.autoSubscribe }.distinctUntilChanged()
            .collectLatest(autoSubscribeCollector(fragment))
    }
}

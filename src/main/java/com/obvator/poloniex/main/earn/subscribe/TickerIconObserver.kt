/*
 * Keeps the fragment's icon in step with the view model by loading each new ticker icon value.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class TickerIconObserver(private val fragment: SpotEarnSubscribeFragment) {
    suspend fun observe() {
        // Without distinctUntilChanged, every state change, even one with the same icon, would
        // start a new load.
        val tickerIcon = TickerIconFlow((fragment.viewModel as SpotEarnSubscribeVM).state)
            .distinctUntilChanged()
        val applier = TickerIconLoader(fragment)
        tickerIcon.collectLatest { applier.load(it) }
    }
}

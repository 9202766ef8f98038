/*
 * Watches the view model state through StateNotNullFlow and skips repeated values. Each new value
 * goes to StateNotNullHandler, which is passed directly as the collect action.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class StateNotNullObserver(
    private val fragment: SpotEarnSubscribeFragment
) {
    suspend fun observe() {
        val stateNotNull = StateNotNullFlow((fragment.viewModel as SpotEarnSubscribeVM).state)
            .distinctUntilChanged()
        val applier = StateNotNullHandler(fragment)
        stateNotNull.collectLatest(applier)
    }
}

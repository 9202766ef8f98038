/*
 * Renders each new state text, skipping repeats, and suspends until its coroutine is cancelled;
 * the viewModel cast throws otherwise.
 */
package com.obvator.poloniex.main.earn.subscribe

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun SpotEarnSubscribeFragment.observeState() {
    val viewModel = viewModel as SpotEarnSubscribeVM
    val flow = StateTextFlow(viewModel.state).distinctUntilChanged()
    flow.collect { renderState(it) }
}

/*
 * Hands any flow to the fragment's collectFlow, but only while the owner's lifecycle is at least
 * the given state, restarting after each return.
 */
package com.obvator.poloniex.main.strategy.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend internal fun LifecycleOwner.collectFlowWhileStarted(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    flow: Flow<*>, fragment: StrategyBotOpenOrderFragment
) {
    repeatOnLifecycle(state) {
        fragment.collectFlow(flow)
    }
}

/*
 * Runs the icon collector only while the owner's lifecycle is at least the given state, starting a
 * new collector each time it re-enters that state.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class OtcOrderSellDetailIconLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: OtcOrderSellDetailFragment
) {

    suspend fun run(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block when the lifecycle drops below the state and
        // suspends until the owner is destroyed, so run does not return before then.
        owner.repeatOnLifecycle(state) {
            OtcOrderSellDetailIconCollector(
                flow = flow,
                fragment = fragment
            ).run(scope = this)
        }
    }
}

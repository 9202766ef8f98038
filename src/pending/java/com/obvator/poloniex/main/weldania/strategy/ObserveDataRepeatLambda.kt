/*
 * Runs as a suspend lambda that collects a flow only while a lifecycle owner is at or above a
 * given state.
 */
package com.obvator.poloniex.main.weldania.strategy

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * 在[owner]的生命周期至少处于[state]时重复收集[flow]。
 */
class ObserveDataRepeatLambda(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any>,
    private val fragment: WeldaNiaFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Starts the block on reaching state, cancels it on dropping below, and repeats this until
        // the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            // Each restart builds a new collector from the fresh scope.
            flow.collect(ObserveDataScopeCollector(this, fragment))
        }
    }
}

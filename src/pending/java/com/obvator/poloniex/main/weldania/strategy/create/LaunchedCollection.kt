/*
 * Keeps a Boolean flow driving the fragment's max-visible setting while the owner's lifecycle is
 * at least the given state.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LaunchedCollection(private val owner: LifecycleOwner, private val state: Lifecycle.State, private val flow: Flow<Boolean>, private val fragment: WeldaNiaAIStrategyFragment) {
    suspend fun run() {
        // repeatOnLifecycle cancels the collection below state and restarts it when the lifecycle
        // returns to it.
        owner.repeatOnLifecycle(state) { RepeatedCollection(flow, fragment).run() }
    }
}

/*
 * Passes socket events to a new SocketEventCollector, but only while the owner is at least in the
 * given lifecycle state.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.CustomerServiceSocketEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class SocketEventRepeatRunner(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<CustomerServiceSocketEvent>,
    private val fragment: CustomerServiceFragment,
) {
    suspend fun run() {
        // Collection stops when the lifecycle drops below the state and restarts when it is
        // re-entered; run suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            // collectLatest cancels a handler that is still running when a newer event arrives.
            flow.collectLatest { value -> SocketEventCollector(fragment).emit(value) }
        }
    }
}

/*
 * Passes created tickets to TicketCreatedCollector while the owner is at least in the given state,
 * and restarts collection when that state is re-entered.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.poloniex.domain.model.CsTicketBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class TicketRepeatRunner(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<CsTicketBean>,
    private val fragment: CustomerServiceFragment,
) {
    suspend fun run() {
        // Suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collectLatest { value -> TicketCreatedCollector(fragment).emit(value) }
        }
    }
}

/*
 * Binds collectUnits to the owner's lifecycle in the same way. Each return to the given state
 * starts a fresh collection, which builds new UnitCollector instances.
 */
package com.obvator.poloniex.main.me.cs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun LifecycleOwner.repeatCollectUnits(
    state: Lifecycle.State,
    flow: Flow<Unit>,
    fragment: CustomerServiceFragment
) {
    repeatOnLifecycle(state) {
        collectUnits(flow, fragment)
    }
}

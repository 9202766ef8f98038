/*
 * Passes each Unit signal from the flow to a new UnitCollector. Because it uses collectLatest, a
 * newer signal cancels unfinished handling.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.collectUnits(flow: Flow<Unit>, fragment: CustomerServiceFragment) {
    flow.collectLatest { UnitCollector(this, fragment).emit(it) }
}

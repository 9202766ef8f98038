/*
 * Feeds each Boolean from the flow to a new BooleanCollector. Because it uses collectLatest, a
 * newer value cancels any handling that has not finished.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.collectBooleans(flow: Flow<Boolean>, fragment: CustomerServiceFragment) {
    flow.collectLatest { BooleanCollector(this, fragment).emit(it) }
}

/*
 * Passes non-null pairs of strings downstream and silently drops null values, which narrows the
 * element type.
 */
package com.obvator.poloniex.main.me.cs

import kotlinx.coroutines.flow.FlowCollector

class NonNullPairCollector(
    private val downstream: FlowCollector<Pair<String, String>>,
) : FlowCollector<Pair<String, String>?> {
    override suspend fun emit(value: Pair<String, String>?) {
        value?.let { downstream.emit(it) }
    }
}

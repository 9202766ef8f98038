/*
 * Forwards each UiState's isCsOnLine value downstream and drops states where that value is null,
 * so downstream collectors see only Boolean.
 */
package com.obvator.poloniex.main.me.cs

import com.obvator.poloniex.main.me.cs.CustomerServiceViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class NonNullIsOnLineCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        value.isCsOnLine?.let {
            downstream.emit(it)
        }
    }
}

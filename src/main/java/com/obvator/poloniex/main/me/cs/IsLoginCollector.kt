/*
 * Adapts a downstream collector of Boolean? into a collector of UiState by forwarding only each
 * state's isLogin value, nulls included.
 */
package com.obvator.poloniex.main.me.cs

import com.obvator.poloniex.main.me.cs.CustomerServiceViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

class IsLoginCollector(private val downstream: FlowCollector<Boolean?>) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        // A StateFlow skips only states equal to the previous one, so two states that differ
        // elsewhere but share isLogin both emit the same value here.
        downstream.emit(value.isLogin)
    }
}

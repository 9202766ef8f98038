/*
 * Passes each UiState's isLogin flag downstream, one Boolean per state, repeats included.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateFlowCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<MeVM.UiState> {

    override suspend fun emit(value: MeVM.UiState) {
        downstream.emit(value.isLogin)
    }
}

/*
 * Forwards a state downstream only when isReady is true and userName is non-null, and drops every
 * other state without emitting.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.flow.FlowCollector

class LoginFragmentObserveData6InlinedFilterCollector(
    private val downstream: FlowCollector<LoginViewModel.UiState>
) : FlowCollector<LoginViewModel.UiState> {
    override suspend fun emit(value: LoginViewModel.UiState) {
        if (value.isReady && value.userName != null) {
            downstream.emit(value)
        }
    }
}

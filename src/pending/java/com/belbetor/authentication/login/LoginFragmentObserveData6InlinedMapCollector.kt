/*
 * Emits each state's userName downstream.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.flow.FlowCollector

class LoginFragmentObserveData6InlinedMapCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<LoginViewModel.UiState> {
    override suspend fun emit(value: LoginViewModel.UiState) {
        // The !! throws NullPointerException for a null userName, so incoming states must already
        // have a non-null name.
        downstream.emit(value.userName!!)
    }
}

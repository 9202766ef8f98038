/*
 * Wraps the state flow so its collectors receive only the states that
 * LoginFragmentObserveData6InlinedFilterCollector lets through.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class LoginFragmentObserveData6InlinedFilter(
    private val source: StateFlow<LoginViewModel.UiState>
) : Flow<LoginViewModel.UiState> {
    override suspend fun collect(collector: FlowCollector<LoginViewModel.UiState>) {
        // Each collect call starts its own collection of the source.
        source.collect(LoginFragmentObserveData6InlinedFilterCollector(collector))
    }
}

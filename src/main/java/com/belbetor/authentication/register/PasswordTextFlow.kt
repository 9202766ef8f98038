/*
 * Turns a UiState StateFlow into a Flow of password text; each collection subscribes to the state
 * through PasswordTextCollector.
 */
package com.belbetor.authentication.register

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PasswordTextFlow(
    private val state: StateFlow<SignUpViewModel.UiState>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        state.collect(PasswordTextCollector(collector))
    }
}

/*
 * Exposes the passwordState part of a UiState StateFlow as its own Flow; each collect subscribes
 * to the state through PasswordStateCollector.
 */
package com.belbetor.authentication.register

import com.belbetor.common.utils.PasswordState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PasswordStateFlow(
    private val state: StateFlow<SignUpViewModel.UiState>,
) : Flow<PasswordState> {

    override suspend fun collect(collector: FlowCollector<PasswordState>) {
        state.collect(PasswordStateCollector(collector))
    }
}

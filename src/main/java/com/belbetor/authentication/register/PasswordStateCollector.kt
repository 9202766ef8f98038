/*
 * Adapts a collector of PasswordState to receive whole UiState values, forwarding only each
 * state's passwordState field downstream.
 */
package com.belbetor.authentication.register

import com.belbetor.common.utils.PasswordState
import kotlinx.coroutines.flow.FlowCollector

class PasswordStateCollector(private val downstream : FlowCollector<PasswordState>) :
    FlowCollector<SignUpViewModel.UiState> {

    override suspend fun emit(value: SignUpViewModel.UiState) {
        downstream.emit(value.passwordState)
    }
}

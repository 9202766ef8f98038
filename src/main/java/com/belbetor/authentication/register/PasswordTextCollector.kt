/*
 * Forwards each UiState's password text to a String collector, using an empty string when password
 * is null.
 */
package com.belbetor.authentication.register

import kotlinx.coroutines.flow.FlowCollector

class PasswordTextCollector(private val downstream : FlowCollector<String>) :
    FlowCollector<SignUpViewModel.UiState> {

    override suspend fun emit(value: SignUpViewModel.UiState) {
        downstream.emit(value.password.orEmpty())
    }
}

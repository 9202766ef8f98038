/*
 * Maps the login screen's state flow to its authType value, emitting once for each state received.
 */
package com.belbetor.authentication.login

import com.belbetor.common.AuthType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** map: [LoginViewModel.UiState] → [LoginViewModel.UiState.authType] (тип авторизации). */
internal class AuthTypeFlow(
    private val source: StateFlow<LoginViewModel.UiState>,
) : Flow<AuthType?> {
    override suspend fun collect(collector: FlowCollector<AuthType?>) {
        // Unchanged values are emitted again when other fields change, so observers apply
        // distinctUntilChanged.
        source.collect { collector.emit(it.authType) }
    }
}

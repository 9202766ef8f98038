/*
 * Flow mapping each UiState from the source StateFlow to whether oldPassword is non-empty; unlike
 * ObserveData7MapFlow, whitespace alone counts as entered.
 */
package com.belbetor.securitycenter.changepassword

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class OldPasswordEnteredFlow(
    val source: StateFlow<ChangePasswordViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { state -> collector.emit(state.oldPassword.isNotEmpty()) }
    }
}

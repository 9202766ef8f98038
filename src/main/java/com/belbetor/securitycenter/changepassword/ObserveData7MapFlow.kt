/*
 * Flow that maps each UiState from the source StateFlow to whether oldPassword holds a
 * non-whitespace character, so "  " yields false.
 */
package com.belbetor.securitycenter.changepassword

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect

class ObserveData7MapFlow(
    val source: StateFlow<ChangePasswordViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { state -> collector.emit(state.oldPassword.isNotBlank()) }
    }
}

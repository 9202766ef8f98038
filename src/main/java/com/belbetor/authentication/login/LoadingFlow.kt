package com.belbetor.authentication.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Projects only the loading flag from the login UI state.
 */
internal class LoadingFlow(private val source: StateFlow<LoginViewModel.UiState>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        // This emits on every state change, so the same loading value, including null, can repeat
        // when other fields change.
        source.collect { state -> collector.emit(state.isLoading) }
    }
}

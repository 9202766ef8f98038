/*
 * Exposes the view model's UI state as a flow of AuthType values, wrapping each caller's collector
 * in ThirdBindAuthTypeCollector.
 */
package com.belbetor.authentication.thirdparty

import com.belbetor.common.AuthType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ThirdBindAuthTypeFlow(
    private val state: StateFlow<ThirdBindViewModel.UiState>
) : Flow<AuthType> {
    override suspend fun collect(collector: FlowCollector<AuthType>) {
        // A StateFlow never completes, so this call suspends until the collecting coroutine is
        // cancelled.
        state.collect(ThirdBindAuthTypeCollector(collector))
    }
}

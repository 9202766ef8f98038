/*
 * Wraps the view model's StateFlow so collectors see only ready states with a country code.
 */
package com.belbetor.authentication.thirdparty

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

internal class ThirdBindStateFilterFlow(
    private val state: StateFlow<ThirdBindViewModel.UiState>
) : Flow<ThirdBindViewModel.UiState> {
    override suspend fun collect(collector: FlowCollector<ThirdBindViewModel.UiState>) {
        // This never returns on its own because StateFlow does not complete, unless a limit such
        // as take(1) sits downstream.
        state.collect(ThirdBindStateFilterCollector(collector))
    }
}

/*
 * Turns each incoming UI state into its country code and emits that string downstream.
 */
package com.belbetor.authentication.thirdparty

import kotlinx.coroutines.flow.FlowCollector

internal class ThirdBindCountryCodeCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val uiState = value as ThirdBindViewModel.UiState
        // The !! throws on a null code, so upstream must drop such states.
        downstream.emit(uiState.countryCode!!)
    }
}

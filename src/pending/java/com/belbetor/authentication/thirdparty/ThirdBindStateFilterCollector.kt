package com.belbetor.authentication.thirdparty

import kotlinx.coroutines.flow.FlowCollector

// Passes on only states that are ready and carry a country code.
internal class ThirdBindStateFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val uiState = value as ThirdBindViewModel.UiState
        // Both checks are needed: the country-code collector's !! relies on null codes never
        // passing here.
        if (uiState.isReady && uiState.countryCode != null) {
            downstream.emit(value)
        }
    }
}

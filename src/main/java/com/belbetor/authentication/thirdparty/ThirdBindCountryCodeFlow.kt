/*
 * Wraps any UiState flow, not just a StateFlow, as a flow of country-code strings.
 */
package com.belbetor.authentication.thirdparty

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThirdBindCountryCodeFlow(
    private val upstream: Flow<ThirdBindViewModel.UiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Completes when upstream completes, so a take(1) upstream yields exactly one code.
        upstream.collect(ThirdBindCountryCodeCollector(collector))
    }
}

/*
 * Exposes the biometric-enabled flag of a state flow of security UI states as its own flow,
 * collecting the source through a fresh BiometricEnabledCollector on each collection.
 */
package com.belbetor.securitycenter.security

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class BiometricEnabledFlow(
    private val source: StateFlow<SecurityViewModel.UiState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BiometricEnabledCollector(collector))
    }
}

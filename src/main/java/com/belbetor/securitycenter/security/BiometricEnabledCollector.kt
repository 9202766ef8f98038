/*
 * Adapts a collector of security UI states into one of booleans, passing only each state's
 * biometric-enabled flag downstream.
 */
package com.belbetor.securitycenter.security

import kotlinx.coroutines.flow.FlowCollector

internal class BiometricEnabledCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<SecurityViewModel.UiState> {
    override suspend fun emit(value: SecurityViewModel.UiState) {
        downstream.emit(value.isBiometricEnabled)
    }
}

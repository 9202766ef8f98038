/*
 * Keeps the fragment's biometric switch in step with the view model state by mapping each state to
 * its flag, dropping repeats and setting the switch; observe suspends until cancelled, since a
 * StateFlow never completes.
 */
package com.belbetor.securitycenter.security

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class BiometricEnabledObserver(
    private val fragment: SecurityFragment
){
    suspend fun observe() {
        val isBiometricEnabled = fragment.viewModel.state
        BiometricEnabledFlow(isBiometricEnabled).distinctUntilChanged().collectLatest {
            fragment.binding.biometricSwitch.setIsChecked(it)
        }
    }
}

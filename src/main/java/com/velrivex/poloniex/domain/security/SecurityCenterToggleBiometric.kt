/*
 * Stores the biometric lock toggle as a boolean in the manager's preferences.
 */
package com.velrivex.poloniex.domain.security

internal fun saveBiometricToggle(manager: SecurityCenterManager, enabled: Boolean) {
    manager.preferences.edit().putBoolean("lock_screen_fingerprint", enabled).apply()
}

/*
 * Reads the biometric lock flag, defaulting to false when never stored.
 */
package com.velrivex.poloniex.domain.security

suspend fun SecurityCenterManager.isBiometricEnabledValue(): Boolean {
    return preferences.getBoolean("lock_screen_fingerprint", false)
}

/*
 * Events that the fingerprint lock presenter reduces into its view model, plus signals for the
 * unlock outcome: success, fallback, lockout and cancellation.
 */
package com.obvator.poloniex.main.security.fingerprint

import com.velrivex.mvi.UiEvent
import com.obvator.poloniex.main.security.FallbackMechanism
import com.obvator.poloniex.main.security.LockScreenMechanism

sealed class FingerprintLockEvent : UiEvent {

    data class PinEnabledChanged(val enabled: Boolean) : FingerprintLockEvent()
    data class FingerprintEnabledChanged(val enabled: Boolean) : FingerprintLockEvent()
    data class SupportFingerprintChanged(val support: Boolean) : FingerprintLockEvent()
    data class LockScreenMechanismChanged(val mechanism: LockScreenMechanism) :
        FingerprintLockEvent()
    /**
     * Fallback2, Fallback, FingerprintLocked and FingerprintCanceled have no case in the
     * presenter's reducer, so they leave the view model unchanged.
     */
    data class Fallback2(val fallback: FallbackMechanism) : FingerprintLockEvent()

    object Fallback : FingerprintLockEvent()
    object FingerprintLocked : FingerprintLockEvent()
    object Success : FingerprintLockEvent()
    object FingerprintCanceled : FingerprintLockEvent()
}

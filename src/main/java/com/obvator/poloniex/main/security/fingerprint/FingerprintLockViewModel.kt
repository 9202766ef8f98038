/*
 * Immutable state of the fingerprint lock screen, which the presenter's reducer replaces through
 * copy. It also holds the rule for choosing what happens when unlocking fails.
 */
package com.obvator.poloniex.main.security.fingerprint

import com.velrivex.mvi.ViewModel
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.main.security.FallbackMechanism
import com.obvator.poloniex.main.security.LockScreenMechanism

data class FingerprintLockViewModel(
    val pinEnabled: Boolean = false,
    val fingerprintEnabled: Boolean = false,
    val supportsFingerprint: Boolean = false,
    val isUnlocked: Boolean = false,
    val mfaMechanismOverride: LockScreenMechanism? = null,
    val session: Session? = null,
) : ViewModel {
    /**
     * Fallback mechanism based from the [LockScreenMechanism] order if the current mechanism is null.
     * Else return a fallback using the current [mfaMechanismOverride].
     */
    fun resolveFallbackMechanism(): FallbackMechanism {
        // Worked cases: with no override, fingerprint supported and enabled and PIN enabled, this
        // picks Fingerprint and falls back to Pin. The same flags with PIN disabled fall back to
        // SignOut. A Pin or None mechanism always maps to SignOut.
        return (if (mfaMechanismOverride == null) when {
            supportsFingerprint && fingerprintEnabled -> LockScreenMechanism.Fingerprint
            pinEnabled -> LockScreenMechanism.Pin
            else -> LockScreenMechanism.None
        } else mfaMechanismOverride).let { mech ->
            when (mech) {
                LockScreenMechanism.Pin -> FallbackMechanism.SignOut
                LockScreenMechanism.None -> FallbackMechanism.SignOut
                // The Pin fallback still requires pinEnabled, even when the override names
                // Fingerprint.
                LockScreenMechanism.Fingerprint -> {
                    if (pinEnabled) {
                        FallbackMechanism.Pin
                    } else {
                        FallbackMechanism.SignOut
                    }
                }
            }
        }
    }
}

/*
 * Turns fingerprint-lock and set-PIN view-model state, sessions and biometric results into UI
 * values, events and actions, with the constructor's kind choosing one mapping per instance. Each
 * branch casts its argument to the single type it expects, so a caller passing another type gets a
 * ClassCastException. Kinds 0 to 11 mostly serve the fingerprint lock and kinds 12 to 24 the
 * set-PIN screen. The higher kinds handle sessions, throwables, stack frames and sign-out results.
 * The instance keeps no state beyond kind, so it can be reused for every call.
 */
package app.callbacks

import com.velrivex.design.R
import com.velrivex.design.fingerprint.BiometricAuthEvent
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.session.SessionAction
import com.velrivex.poloniex.domain.session.SignOutResult
import com.obvator.poloniex.domain.security.UnlockPinResult
import com.obvator.poloniex.main.security.LockScreenMechanism
import com.obvator.poloniex.main.security.SecurityAction
import com.obvator.poloniex.main.security.SecurityEvent
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockViewModel
import com.obvator.poloniex.main.security.pin.SetPinEvent
import com.obvator.poloniex.main.security.pin.SetPinViewModel

/**
 * Mapping callbacks for the fingerprint lock, PIN and security screens; [kind] picks which one runs.
 */
class SecurityMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * Kinds 0 to 28 each have their own branch; any other value, negatives included, reaches the
     * final else.
     */
    override fun invoke(args: Any?): Any? = when (kind) {
0 -> (args as FingerprintLockViewModel).session != null
1 -> (args as FingerprintLockViewModel).isUnlocked
// Only completion, the negative button and lockout are told apart; every other biometric event
// counts as a cancel.
2 -> when (args as BiometricAuthEvent) {
                    is BiometricAuthEvent.AuthenticationCompleted -> FingerprintLockEvent.Success
                    is BiometricAuthEvent.NegativeButtonClicked -> FingerprintLockEvent.Fallback
                    is BiometricAuthEvent.Lockout -> FingerprintLockEvent.FingerprintLocked
                    else -> FingerprintLockEvent.FingerprintCanceled
                }
3 -> FingerprintLockEvent.SupportFingerprintChanged(args as Boolean)
// Casting a null session throws, so this relies on the session being present; kind 0 tests the
// same property for null.
4 -> (args as FingerprintLockViewModel).session as Session
5 -> !(args as Session).isFullySignedIn
6 -> {
                val model = args as FingerprintLockViewModel
                // An explicitly chosen mechanism wins; otherwise derive it from the enabled options
                model.mfaMechanismOverride ?: when {
                    // Fingerprint needs both device support and the user's switch, e.g. supported
                    // but disabled with PIN enabled yields Pin.
                    model.supportsFingerprint && model.fingerprintEnabled -> LockScreenMechanism.Fingerprint
                    model.pinEnabled -> LockScreenMechanism.Pin
                    else -> LockScreenMechanism.None
                }
            }
7 -> FingerprintLockEvent.Fallback2((args as FingerprintLockViewModel).resolveFallbackMechanism())
// The lockout event carries nothing used here; every lockout maps to a sign-out action.
8 -> (args as FingerprintLockEvent.FingerprintLocked).let<FingerprintLockEvent.FingerprintLocked, SessionAction> { SessionAction.SignOut }
9 -> FingerprintLockEvent.FingerprintEnabledChanged(args as Boolean)
10 -> FingerprintLockEvent.PinEnabledChanged(args as Boolean)
11 -> SecurityEvent.SessionChanged((args as Session))
12 -> (args as SetPinViewModel).success
13 -> (args as SetPinViewModel).session != null
14 -> (args as SetPinViewModel).session as Session
15 -> !(args as Session).isFullySignedIn
// The unlock screen takes priority; otherwise the title follows the step, tentative entry first
// and then verification.
16 -> (args as SetPinViewModel).let { if (it.isUnlockScreen) R.string.pin_toolbar_title_enter_pin else if (it.isSettingTentativePin) R.string.set_pin_toolbar_title_tentative else R.string.set_pin_toolbar_title_verify }
// Shows whichever PIN is being typed in the current step, with a null PIN shown as an empty
// string.
17 -> (args as SetPinViewModel).let<SetPinViewModel, String> { (if (it.isSettingTentativePin) it.tentativePin else it.verifyPin).orEmpty() }
18 -> (args as SetPinViewModel).isSettingTentativePin
19 -> SetPinEvent.PinInput((args as String))
20 -> (args as SetPinViewModel).let { Pair(it.error, it.pinFailure) }
// True when either field is set, e.g. a PIN failure with no error message still counts.
21 -> (args as SetPinViewModel).let { it.error != null || it.pinFailure != null }
22 -> SecurityAction.UnlockPinAction((args as SetPinEvent.PinInput).pin)
23 -> SecurityEvent.SessionChanged((args as Session))
// Saving is only possible once both the tentative and the verify PIN are fully entered.
24 -> (args as SetPinViewModel).let { it.isTentativePinComplete && it.isVerifyPinComplete }
25 -> {
                args as Throwable
                Unit
            }
26 -> (args as Session).isFullySignedIn
// A log tag from a stack frame: the simple name of its class, as a debug log tree makes it.
27 -> (args as StackTraceElement).className.substringAfterLast('.')
// Whatever the sign-out result, it is reported as a failed PIN unlock.
28 -> (args as SignOutResult).let { UnlockPinResult.UnlockPinError }
else -> (args as Session).isFullySignedIn
}
}

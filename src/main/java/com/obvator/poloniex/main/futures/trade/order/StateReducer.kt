/*
 * Turns two values into one, with the kind given at construction choosing which reduction applies.
 * Kinds 0 and 1 just pair a Session with an Optional. Kinds 2 to 6 and the else branch take a
 * screen's current view model and an incoming event and return the next view model. Each result
 * can be passed back in as t1 when the next event comes. Events a branch does not know return the
 * same model unchanged. Arguments of the wrong type throw ClassCastException at the first cast.
 */
package com.obvator.poloniex.main.futures.trade.order

import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.domain.security.SecurityResult
import com.obvator.poloniex.domain.security.UnlockPinResult
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationEvent
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationViewModel
import com.obvator.poloniex.main.captcha.CaptchaEvent
import com.obvator.poloniex.main.captcha.CaptchaViewModel
import com.obvator.poloniex.main.markets.container.MarketsContainerEvent
import com.obvator.poloniex.main.markets.container.MarketsContainerViewModel
import com.obvator.poloniex.main.nts.wallet.WalletEvent
import com.obvator.poloniex.main.nts.wallet.WalletViewModel
import com.obvator.poloniex.main.security.SecurityEvent
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockViewModel
import com.obvator.poloniex.main.security.pin.SetPinEvent
import com.obvator.poloniex.main.security.pin.SetPinViewModel
import io.reactivex.functions.BiFunction

/** Combines a state with an event (or two values into a pair); [kind] selects which screen's reduction applies. */
class StateReducer(val kind: Int) : BiFunction<Any, Any, Any> {
    /**
     * The reducer holds no state of its own, so each result depends only on kind, t1 and t2.
     */
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        // Kinds 0 and 1 are identical. Neither one looks inside the Optional, so an empty Optional
        // is paired as it is.
        0 -> {
            val session = t1 as Session
            val optional = t2 as Optional<*>
            Pair(session, optional)
        }
        1 -> {
            val session = t1 as Session
            val optional = t2 as Optional<*>
            Pair(session, optional)
        }
        2 -> {
            val model = t1 as WalletViewModel
            // Only the Wallet screen event touches isVisible, and it always sets it to true; no
            // branch here sets it back to false.
            when (t2) {
                is BottomNavigationScreen.Wallet -> model.copy(isVisible = true)
                is WalletEvent.SessionChanged -> model.copy(session = t2.session)
                else -> model
            }
        }
        // CustomerChanged stores orNull, so an empty customer clears the field to null.
        // MaintenanceModeChanged sets true and TabSelected resets selectedTab to 0, and neither of
        // them reads anything from its event.
        3 -> {
            val model = t1 as MarketsContainerViewModel
            when (t2) {
                is MarketsContainerEvent.CustomerChanged ->
                    model.copy(customer = t2.customer.orNull)
                is MarketsContainerEvent.MaintenanceModeChanged -> model.copy(maintenanceMode = true)
                is MarketsContainerEvent.TabSelected -> model.copy(initialTabSelected = true, selectedTab = 0)
                else -> model
            }
        }
        4 -> {
            val model = t1 as FingerprintLockViewModel
            // Each branch changes only the field its event carries; the others keep their values.
            when (t2) {
                is FingerprintLockEvent.SupportFingerprintChanged ->
                    model.copy(supportsFingerprint = t2.support)
                is FingerprintLockEvent.FingerprintEnabledChanged ->
                    model.copy(fingerprintEnabled = t2.enabled)
                is SecurityResult.UnlockFingerprintSuccess ->
                    model.copy(isUnlocked = true)
                is SecurityEvent.SessionChanged ->
                    model.copy(session = t2.session)
                is FingerprintLockEvent.LockScreenMechanismChanged ->
                    model.copy(mfaMechanismOverride = t2.mechanism)
                is FingerprintLockEvent.PinEnabledChanged ->
                    model.copy(pinEnabled = t2.enabled)
                else -> model
            }
        }
        5 -> {
            val model = t1 as SetPinViewModel
            // SetPinError sends entry back to the tentative step, empties both pins and keeps the
            // event as error. UnlockPinError, in contrast, only records pinFailure and leaves the
            // entry state alone.
            when (t2) {
                is SetPinEvent.PinInput -> if (model.isSettingTentativePin) {
                    // The tentative step ends at exactly four characters. For example, input "12"
                    // is stored and keeps isSettingTentativePin true, while "1234" is stored and
                    // flips it to false, so the next PinInput fills verifyPin. Both cases clear
                    // error and pinFailure.
                    model.copy(isSettingTentativePin = !(t2.pin.length == 4), tentativePin = t2.pin, error = null, pinFailure = null)
                } else {
                    // Otherwise the pin is the one to verify.
                    model.copy(verifyPin = t2.pin, error = null, pinFailure = null)
                }
                is SetPinEvent.SetPinSuccess -> model.copy(success = true)
                is SetPinEvent.SetPinError -> model.copy(isSettingTentativePin = true, tentativePin = "", verifyPin = "", error = t2)
                is UnlockPinResult.UnlockPinSuccess ->
                    model.copy(success = true)
                is UnlockPinResult.UnlockPinError ->
                    model.copy(pinFailure = t2)
                is SecurityEvent.SessionChanged ->
                    model.copy(session = t2.session)
                else -> model
            }
        }
        6 -> {
            val model = t1 as BottomNavigationViewModel
            // Each event fills only its own field; the others keep their values.
            when (t2) {
                is BottomNavigationEvent.CustomerChangedEvent ->
                    model.copy(customer = t2.customer)
                is BottomNavigationEvent.SessionChangedEvent ->
                    model.copy(session = t2.session)
                is BottomNavigationEvent.MarginBalancesChanged ->
                    model.copy(marginLiquidation = t2.marginLiquidation)
                is BottomNavigationEvent.ScreenChanged ->
                    model.copy(activeScreen = t2.screen)
                else -> model
            }
        }
        else -> {
            val model = t1 as CaptchaViewModel
            // Only BaseUrlChanged is handled; the event's url is the sole constructor argument, so
            // no field of the old model carries over.
            if (t2 is CaptchaEvent.BaseUrlChanged) {
                // The old model is discarded. Every BaseUrlChanged yields a fresh model with the
                // event's base URL.
                CaptchaViewModel(t2.url)
            } else {
                // Any other event returns the same instance that came in.
                model
            }
        }
    }
}

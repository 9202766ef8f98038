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
     * Kinds 2 to 6 and the captcha branch return the incoming model itself for any event they do
     * not match, so unmatched events leave state unchanged.
     */
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        // Kinds 0 and 1 behave identically, pairing the session with the optional unchanged.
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
            // The state is cast before the event is inspected, so a wrong state type throws even
            // for events that would be ignored.
            val model = t1 as WalletViewModel
            when (t2) {
                is BottomNavigationScreen.Wallet -> WalletViewModel.copyOf(model, null, 1)
                is WalletEvent.SessionChanged -> WalletViewModel.copyOf(model, t2.session, 2)
                else -> model
            }
        }
        3 -> {
            val model = t1 as MarketsContainerViewModel
            when (t2) {
                is MarketsContainerEvent.CustomerChanged ->
                    MarketsContainerViewModel.copyOf(model, t2.customer.getOrNull(), 62)
                is MarketsContainerEvent.MaintenanceModeChanged -> MarketsContainerViewModel.copyOf(model, null, 61)
                is MarketsContainerEvent.TabSelected -> MarketsContainerViewModel.copyOf(model, null, 43)
                else -> model
            }
        }
        4 -> {
            val model = t1 as FingerprintLockViewModel
            // Every branch resets the flags it does not carry to false. Only SessionChanged
            // supplies a session.
            when (t2) {
                is FingerprintLockEvent.SupportFingerprintChanged ->
                    FingerprintLockViewModel.copyOf(model, false, false, t2.supported, null, 59)
                is FingerprintLockEvent.FingerprintEnabledChanged ->
                    FingerprintLockViewModel.copyOf(model, false, t2.enabled, false, null, 61)
                is SecurityResult.UnlockFingerprintSuccess ->
                    FingerprintLockViewModel.copyOf(model, false, false, false, null, 55)
                is SecurityEvent.SessionChanged ->
                    FingerprintLockViewModel.copyOf(model, false, false, false, t2.session, 31)
                is FingerprintLockEvent.LockScreenMechanismChanged ->
                    FingerprintLockViewModel.copyOf(model, false, false, false, null, 47)
                is FingerprintLockEvent.PinEnabledChanged ->
                    FingerprintLockViewModel.copyOf(model, t2.enabled, false, false, null, 62)
                else -> model
            }
        }
        5 -> {
            val model = t1 as SetPinViewModel
            when (t2) {
                is SetPinEvent.PinInput -> if (model.isEnteringNewPin) {
                    SetPinViewModel.copyOf(model, !(t2.pin.length == 4), t2.pin, null, null, null, null, 313)
                } else {
                    // Otherwise the pin goes to the third slot and the flag is always false.
                    SetPinViewModel.copyOf(model, false, null, t2.pin, null, null, null, 311)
                }
                is SetPinEvent.SetPinSuccess -> SetPinViewModel.copyOf(model, false, null, null, null, null, null, 479)
                is SetPinEvent.SetPinError -> SetPinViewModel.copyOf(model, true, "", "", t2, null, null, 433)
                is UnlockPinResult.UnlockPinSuccess ->
                    SetPinViewModel.copyOf(model, false, null, null, null, null, null, 479)
                is UnlockPinResult.UnlockPinError ->
                    SetPinViewModel.copyOf(model, false, null, null, null, t2, null, 383)
                is SecurityEvent.SessionChanged ->
                    SetPinViewModel.copyOf(model, false, null, null, null, null, t2.session, 255)
                else -> model
            }
        }
        6 -> {
            val model = t1 as BottomNavigationViewModel
            // Each event fills only its own slot and passes null for the other two.
            when (t2) {
                is BottomNavigationEvent.CustomerChangedEvent ->
                    BottomNavigationViewModel.copyOf(model, null, t2.customer, null, 61)
                is BottomNavigationEvent.SessionChangedEvent ->
                    BottomNavigationViewModel.copyOf(model, null, null, t2.session, 59)
                is BottomNavigationEvent.MarginBalancesChanged ->
                    BottomNavigationViewModel.copyOf(model, null, null, null, 31)
                is BottomNavigationEvent.ScreenChanged ->
                    BottomNavigationViewModel.copyOf(model, t2.screen, null, null, 62)
                else -> model
            }
        }
        else -> {
            // Any kind outside 0 to 6 is treated as the captcha reduction.
            val model = t1 as CaptchaViewModel
            if (t2 is CaptchaEvent.BaseUrlChanged) {
                // The old model and the event's contents are discarded. Every BaseUrlChanged
                // yields a fresh model with the same fixed base URL.
                CaptchaViewModel("https://exchange.example")
            } else {
                model
            }
        }
    }
}

/*
 * Presenter for the fingerprint lock screen, built on the MVI BasePresenter. It starts from an
 * empty FingerprintLockViewModel, folds events into that state with its reducer, and takes in
 * outside state through otherEvents. PIN and fingerprint enablement come from SecurityManager's
 * state streams and the session from SessionManager, and each value is wrapped in an event the
 * reducer recognizes. Incoming actions are routed through DispatchLambda in the transformer.
 */
package com.obvator.poloniex.main.security.fingerprint

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.BaseView
import com.velrivex.mvi.UiEvent
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.main.security.SecurityEvent.SessionChanged
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent.FingerprintEnabledChanged
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent.LockScreenMechanismChanged
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent.PinEnabledChanged
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent.Success
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockEvent.SupportFingerprintChanged

import app.callback.DispatchLambda
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction
import org.reactivestreams.Publisher

class FingerprintLockPresenter(
    val securityManager: SecurityManager,
    val sessionManager: SessionManager,
) : BasePresenter<BaseView<FingerprintLockViewModel>, FingerprintLockViewModel>() {

    init {
        // setup runs inside the constructor, so it happens as soon as the factory creates the
        // presenter.
        setup()
    }

    /**
     * Every flag starts false and the session and override start null, so resolveFallbackMechanism
     * on this state takes the None branch and yields SignOut.
     */
    override fun initialState(): FingerprintLockViewModel {
        return FingerprintLockViewModel()
    }

    override fun transformer(): FlowableTransformer<Any, Any> {
        return FlowableTransformer { actions ->
            // Success unlocks, a fallback clears the PIN, a lockout signs out; the events go on.
            @Suppress("UNCHECKED_CAST")
            DispatchLambda(this, 2)(actions) as Publisher<Any>
        }
    }

    /**
     * Only the six listed types change state, and SessionChanged here is the SecurityEvent type,
     * not a FingerprintLockEvent. Success sets isUnlocked, and no case sets it back to false.
     */
    override fun reducer(): BiFunction<FingerprintLockViewModel, Any, FingerprintLockViewModel> {
        return BiFunction { state, value ->
            when (value) {
                is PinEnabledChanged -> state.copy(pinEnabled = value.enabled)
                is FingerprintEnabledChanged -> state.copy(fingerprintEnabled = value.enabled)
                is SupportFingerprintChanged -> state.copy(supportsFingerprint = value.support)
                is LockScreenMechanismChanged -> state.copy(mfaMechanismOverride = value.mechanism)
                is Success -> state.copy(isUnlocked = true)
                is SessionChanged -> state.copy(session = value.session)
                else -> state
            }
        }
    }

    /**
     * Merges three outside streams into events. onBackpressureLatest keeps only the newest pending
     * value when downstream lags, and distinctUntilChanged drops repeats, so setting a flag to its
     * current value emits nothing.
     */
    override fun otherEvents(): Flowable<UiEvent> {
        return Flowable.merge<UiEvent>(
            securityManager.pinStateProcessor.distinctUntilChanged().onBackpressureLatest()
                .distinctUntilChanged()
                .map { PinEnabledChanged(it) },
            securityManager.lockStateProcessor.distinctUntilChanged().onBackpressureLatest()
                .distinctUntilChanged()
                .map { FingerprintEnabledChanged(it) },
            sessionManager.observeSession()
                .map { SessionChanged(it) }
        )
    }
}

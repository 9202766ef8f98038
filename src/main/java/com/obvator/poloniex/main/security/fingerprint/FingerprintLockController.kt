package com.obvator.poloniex.main.security.fingerprint

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import app.callbacks.BiometricPromptFunction
import app.callbacks.FingerprintLockAction
import app.callbacks.SecurityMapper
import com.velrivex.design.fingerprint.BiometricAuthEvent
import com.velrivex.design.fingerprint.BiometricAuthProcess
import com.velrivex.mvi.BaseView
import com.obvator.poloniex.R
import com.obvator.poloniex.main.DeprecatedBaseController
import com.obvator.poloniex.main.security.FallbackMechanism
import com.obvator.poloniex.main.security.LockScreenMechanism
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Publisher
import javax.inject.Inject

/**
 * Unlock screen by fingerprint: the biometric prompt is shown for the fallback the presenter's
 * state resolves; success unlocks and closes the screen, the negative button or a lockout falls
 * back to the PIN or to signing in again.
 */
@Suppress("DEPRECATION")
class FingerprintLockController : DeprecatedBaseController(), BaseView<FingerprintLockViewModel> {

    override fun getTitle(): String {
        return "Fingerprint Lock Controller"
    }

    @Inject
    internal lateinit var presenter: FingerprintLockPresenter

    /** The running prompt, cancelled before another screen takes over. */
    @JvmField
    var biometricAuthProcess: BiometricAuthProcess? = null

    /** Outcomes of the biometric prompt. */
    val authEventSubject: PublishSubject<BiometricAuthEvent> = PublishSubject.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.fingerprint_lock_controller, container, false)
    }

    override fun viewEvents(): Flowable<FingerprintLockEvent> {
        val supportsFingerprint = BiometricManager.from(applicationContext!!)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        return Flowable.merge(
            Flowable.just(SecurityMapper(3)(supportsFingerprint) as FingerprintLockEvent),
            authEventSubject.toFlowable(BackpressureStrategy.BUFFER).map { SecurityMapper(2)(it) as FingerprintLockEvent }
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)

        presenter.attachView(this)

        // A new prompt for each fallback the state resolves to; its outcomes go to authEventSubject.
        disposables.add(
            presenter.state
                .map { it.resolveFallbackMechanism() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap { BiometricPromptFunction(view, this)(it) as Publisher<Any> }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { BiometricPromptFunction(this, view)(it) }
        )

        disposables.add(
            presenter.state
                .filter { it.isUnlocked }
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { FingerprintLockAction(this, 1).invoke(it) }
        )

        // Without the fingerprint the user unlocks by PIN when one is set, else signs in again.
        disposables.add(
            authEventSubject
                .filter { it is BiometricAuthEvent.NegativeButtonClicked || it is BiometricAuthEvent.Lockout }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val state = presenter.state.value ?: return@subscribe
                    if (it is BiometricAuthEvent.NegativeButtonClicked && state.resolveFallbackMechanism() == FallbackMechanism.Pin) {
                        FingerprintLockAction(this, 0).invoke(LockScreenMechanism.Pin)
                    } else {
                        FingerprintLockAction(this, 2).invoke(state.session)
                    }
                }
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // No prompt outcome reaches the presenter while detached.
        presenter.viewFlows.onNext(Flowable.never<Any>())
    }
}

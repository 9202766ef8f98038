/*
 * Wraps a fingerprint scan as a Flowable of AuthEvent. Each subscription starts its own
 * FingerprintManager.authenticate call with a fresh CancellationSignal and maps the scan callbacks
 * to events. The stream completes only after success. Disposing the subscription cancels the scan
 * through CancelAuthSignal, which shares the signal reference with the scan.
 */
package com.velrivex.design.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import androidx.annotation.RequiresApi
import com.velrivex.design.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import kotlin.jvm.internal.Ref

@SuppressLint("MissingPermission")
@RequiresApi(Build.VERSION_CODES.M)
class FingerprintAuthProcess(val context: Context, private val cryptoObject: FingerprintManager.CryptoObject? = null) : FingerprintManager.AuthenticationCallback() {

    /**
     * Resolved on first access. If the service is null, the ?. call below is skipped and the
     * Flowable never emits.
     */
    private val managerLazy = lazy { context.getSystemService(FingerprintManager::class.java) }
    val fingerprintManager: FingerprintManager? by managerLazy

    fun authenticate(): Flowable<AuthEvent> {

        // Runs once per subscriber, so each subscription starts a separate scan with its own
        // signal.
        val action = { emitter: FlowableEmitter<AuthEvent> ->

            val cancel = Ref.ObjectRef<CancellationSignal>()
            cancel.element = CancellationSignal()

            fingerprintManager?.authenticate(cryptoObject, cancel.element, 0, object : FingerprintManager.AuthenticationCallback() {

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    emitter.onNext(AuthEvent.ErrorEvent(errorCode, errString.toString()))
                }

                override fun onAuthenticationFailed() {
                    emitter.onNext(AuthEvent.FailureEvent(context.getString(R.string.design_fingerprint_not_recognized)))
                }

                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
                    // Help messages reuse ErrorEvent with the help code, and the stream stays
                    // open.
                    emitter.onNext(AuthEvent.ErrorEvent(helpCode, helpString.toString()))
                }

                override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
                    emitter.onNext(AuthEvent.SuccessEvent(result))
                    // Only success completes the stream. Errors and failures leave it open for
                    // further attempts.
                    emitter.onComplete()
                }

            }, null)

            emitter.setCancellable(CancelAuthSignal(cancel))
        }

        // BUFFER queues every event if the subscriber is slow.
        return Flowable.create(action, BackpressureStrategy.BUFFER)
    }

    sealed class AuthEvent {
        class ErrorEvent(val errorCode: Int, val errorMessage: String) : AuthEvent()
        class FailureEvent(val message: String? = null) : AuthEvent()
        class SuccessEvent(result: FingerprintManager.AuthenticationResult) : AuthEvent()
    }
}

/*
 * Turns each BiometricPrompt outcome into a BiometricAuthProcess.State pushed through a Flowable
 * emitter. Errors keep the system code and message, an unrecognised fingerprint becomes Failed
 * with a localized message, and success becomes Authenticated.
 */
package com.velrivex.design.fingerprint

import android.content.Context
import androidx.biometric.BiometricPrompt
import com.velrivex.design.R
import io.reactivex.FlowableEmitter

class BiometricAuthCallback(
    private val emitter: FlowableEmitter<BiometricAuthProcess.State>,
    private val context: Context
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * Only onNext is called, so this callback never completes or fails the stream; subscribers
     * decide when an Error ends it.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)

        emitter.onNext(BiometricAuthProcess.State.Error(errorCode, errString.toString()))
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()

        emitter.onNext(
            BiometricAuthProcess.State.Failed(
                message = context.getString(R.string.design_fingerprint_not_recognized)
            )
        )
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)

        emitter.onNext(BiometricAuthProcess.State.Authenticated())
    }
}

/*
 * Turns reCAPTCHA callbacks into one awaitable result. tokenDeferred completes with the token on
 * verify, or fails on expiry or error, while onLoad does nothing.
 */
package com.belbetor.authentication.recaptcha

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CompletableDeferred

class RecaptchaVisual(
    val fragmentManager: FragmentManager,
    val captchaId: String,
    val language: String
) : RecaptchaListener {
    /**
     * Only the first completion counts; later callbacks leave the outcome unchanged.
     */
    val tokenDeferred = CompletableDeferred<String>()

    override fun onLoad() {
    }

    override fun onVerify(token: String) {
        tokenDeferred.complete(token)
    }

    override fun onExpire() {
        tokenDeferred.completeExceptionally(RecaptchaVisualException("reCAPTCHA Expired"))
    }

    override fun onError(e: RecaptchaVisualException) {
        tokenDeferred.completeExceptionally(e)
    }
}

package com.belbetor.authentication.recaptcha

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CompletableDeferred

class RecaptchaVisual(
    private val fragmentManager: FragmentManager,
    private val siteKey: String,
    private val lang: String
) : RecaptchaListener {
    /**
     * Settles only once: the first verify, expire or error wins, and CompletableDeferred ignores
     * later completions.
     */
    private val result = CompletableDeferred<String>()

    override fun onLoad() {
    }

    override fun onVerify(token: String) {
        result.complete(token)
    }

    override fun onExpire() {
        result.completeExceptionally(RecaptchaVisualException("reCAPTCHA Expired"))
    }

    override fun onError(e: RecaptchaVisualException) {
        result.completeExceptionally(e)
    }
}

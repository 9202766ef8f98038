/*
 * Callback contract for reCAPTCHA load, verification token, expiry and error events.
 */
package com.belbetor.authentication.recaptcha

interface RecaptchaListener {
    fun onLoad()

    fun onVerify(token: String)

    fun onExpire()

    fun onError(e: RecaptchaVisualException)
}

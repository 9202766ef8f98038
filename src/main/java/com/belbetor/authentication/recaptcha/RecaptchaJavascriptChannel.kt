/*
 * Bridges JavaScript calls from the reCAPTCHA page to the hosting fragment. Each event passes
 * through unchanged, except errors, which arrive as strings.
 */
package com.belbetor.authentication.recaptcha

import android.webkit.JavascriptInterface

class RecaptchaJavascriptChannel(private val listener: RecaptchaVisualFragment) {

    @JavascriptInterface
    fun onLoad() {
        listener.onLoad()
    }

    @JavascriptInterface
    fun onVerify(token: String) {
        listener.onVerify(token)
    }

    @JavascriptInterface
    fun onExpire() {
        listener.onExpire()
    }

    @JavascriptInterface
    fun onError(error: String) {
        // The page's error text becomes the exception message.
        listener.onError(RecaptchaVisualException(error))
    }
}

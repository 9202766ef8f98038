/*
 * Captcha screen events; the single case carries a base URL, defaulted.
 */
package com.obvator.poloniex.main.captcha

sealed class CaptchaEvent {

    data class BaseUrlChanged(
        val url: String = "https://exchange.example"
    ) : CaptchaEvent()

}

/*
 * Holds a captcha id string as a single-field value.
 */
package com.velrivex.poloniex.domain.model

data class CaptchaItem(
    val captchaId: String
)

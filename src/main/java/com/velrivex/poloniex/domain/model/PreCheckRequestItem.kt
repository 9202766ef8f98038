/*
 * Collects contact, reCaptcha and captcha details, and every field may be null.
 */
package com.velrivex.poloniex.domain.model

data class PreCheckRequestItem(
    val countryCode: String?,
    val phone: String?,
    val email: String?,
    val reCaptcha: String?,
    val captchaParamItem: CaptchaParamItem?
)

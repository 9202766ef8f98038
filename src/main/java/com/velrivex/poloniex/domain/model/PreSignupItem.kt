/*
 * Signup input bundle where password and device context are required, while country code, contact,
 * referral and captcha fields may be null.
 */
package com.velrivex.poloniex.domain.model

data class PreSignupItem(
    val countryCode: String?,
    val email: String?,
    val phone: String?,
    val password: String,
    val referral: String?,
    val reCaptcha: String?,
    val captchaParamItem: CaptchaParamItem?,
    val deviceContextItem: DeviceContextItem,
)

package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.countrycode.CountryCode

/**
 * A password sign-in by phone (with its country) or by email.
 */
data class LoginItem(
    val country: CountryCode?,
    val phone: String?,
    val email: String?,
    val password: String,
    val reCaptcha: String?,
    val captchaParam: CaptchaParamItem?,
    val authToken: String,
    val deviceID: String?,
    val deviceContextItem: DeviceContextItem
)

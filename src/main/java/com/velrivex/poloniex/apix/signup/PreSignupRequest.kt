/*
 * Moshi-mapped JSON body for the signup pre-processing POST, where only password and deviceContext
 * are non-null.
 */
package com.velrivex.poloniex.apix.signup

import com.velrivex.poloniex.apix.login.CaptchaParam
import com.velrivex.poloniex.apix.login.DeviceContext
import com.squareup.moshi.Json

data class PreSignupRequest(
    @Json(name = "countryCode") val countryCode: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "password") val password: String,
    @Json(name = "referral") val referral: String?,
    @Json(name = "reCaptcha") val reCaptcha: String?,
    @Json(name = "captchaParam") val captchaParam: CaptchaParam?,
    @Json(name = "deviceContext") val deviceContext: DeviceContext,
)

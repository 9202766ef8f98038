/*
 * Holds the JSON body for the reset-password pre-check, with each key named explicitly for Moshi.
 */
package com.velrivex.poloniex.apix.resetpassword

import com.velrivex.poloniex.apix.login.CaptchaParam
import com.squareup.moshi.Json

/**
 * Every field is nullable, so one class serves both phone-with-country-code and email requests.
 */
data class PreCheckRequest(
    @Json(name = "countryCode") val countryCode: String?,
    @Json(name = "phone") val phone: String?,
    @Json(name = "email") val email: String?,
    @Json(name = "reCaptcha") val reCaptcha: String?,
    @Json(name = "captchaParam") val captchaParam: CaptchaParam?
)

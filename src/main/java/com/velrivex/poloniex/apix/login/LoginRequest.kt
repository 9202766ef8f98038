/*
 * Request body for the password login call, where @Json pins each wire name so renaming a property
 * leaves the JSON unchanged. Phone, country code and email are nullable, while password, authToken
 * and deviceId are not.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class LoginRequest(
    @Json(name = "countryCode")
    val countryCode: String?,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "password")
    val password: String,
    @Json(name = "reCaptcha")
    val reCaptcha: String?,
    @Json(name = "captchaParam")
    val captchaParam: CaptchaParam?,
    @Json(name = "authToken")
    val authToken: String,
    @Json(name = "deviceId")
    val deviceId: String,
    @Json(name = "deviceContext")
    val deviceContext: DeviceContext,
)

/*
 * JSON body for SignupApi.signup, the final signup POST.
 */
package com.velrivex.poloniex.apix.signup

import com.velrivex.poloniex.apix.login.DeviceContext
import com.squareup.moshi.Json

/**
 * Either code may be null, but token and deviceContext must be non-null.
 */
data class SignupRequest(
    @Json(name = "token") val token: String,
    @Json(name = "emailCode") val emailCode: String?,
    @Json(name = "smsCode") val smsCode: String?,
    @Json(name = "deviceContext") val deviceContext: DeviceContext,
)

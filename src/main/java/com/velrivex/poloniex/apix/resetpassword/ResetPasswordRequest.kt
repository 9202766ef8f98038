/*
 * Holds the JSON body that sets a new password in the reset flow.
 */
package com.velrivex.poloniex.apix.resetpassword

import com.squareup.moshi.Json

/**
 * token and newPassword are required, and each verification code is nullable, so only the codes
 * the user supplies need to be set.
 */
data class ResetPasswordRequest(
    @Json(name = "token") val token: String,
    @Json(name = "newPassword") val newPassword: String,
    @Json(name = "emailCode") val emailCode: String?,
    @Json(name = "smsCode") val smsCode: String?,
    @Json(name = "googleCode") val googleCode: String?
)

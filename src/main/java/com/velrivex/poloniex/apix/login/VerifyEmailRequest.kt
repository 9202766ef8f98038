/*
 * Moshi request body that sends an email verification token with an integer use type.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class VerifyEmailRequest(
    @Json(name = "token") val token: String,
    @Json(name = "useType") val useType: Int,
)

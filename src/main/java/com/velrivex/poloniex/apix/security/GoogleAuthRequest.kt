/*
 * Moshi-mapped request body for googleAuth: enable flag, googleCode and an optional authToken.
 */
package com.velrivex.poloniex.apix.security

import com.squareup.moshi.Json

data class GoogleAuthRequest(
    @field:Json(name = "enable")
    val enable: Boolean,
    @field:Json(name = "googleCode")
    val googleCode: String,
    @field:Json(name = "authToken") val authToken: String?
)

/*
 * Moshi-mapped body for unbindPhone carrying a required, non-null authToken.
 */
package com.velrivex.poloniex.apix.security

import com.squareup.moshi.Json

data class UnbindPhoneRequest(
    @field:Json(name = "authToken")
    val authToken: String,
)

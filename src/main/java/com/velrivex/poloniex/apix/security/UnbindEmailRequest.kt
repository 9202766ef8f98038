/*
 * Moshi-mapped body for unbindEmail carrying a required, non-null authToken.
 */
package com.velrivex.poloniex.apix.security

import com.squareup.moshi.Json

data class UnbindEmailRequest(
    @field:Json(name = "authToken")
    val authToken: String,
)

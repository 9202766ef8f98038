/*
 * Body for passkey deletion: the passkey id plus an optional authToken.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class PasskeyDeleteRequest(
    @Json(name = "passKeyId")
    val passKeyId: String,
    @Json(name = "authToken")
    val authToken: String?,
)

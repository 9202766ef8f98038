/*
 * Request body holding a token and a nullable authToken, with JSON keys set through Moshi
 * annotations.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class ChangePasswordRequest(
    @field:Json(name = "token")
    val token: String,
    @field:Json(name = "authToken")
    val authToken: String?
)

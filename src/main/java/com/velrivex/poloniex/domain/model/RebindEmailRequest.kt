/*
 * Carries a token, an email and its code, each mapped by Moshi to its annotated JSON key.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class RebindEmailRequest(

        @field:Json(name = "token")
    val token: String,

        @field:Json(name = "email")
    val email: String,

        @field:Json(name = "emailCode")
    val emailCode: String,
)

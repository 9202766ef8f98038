/*
 * Optional session hash and auth token that Moshi serializes under keys matching their names.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class DeleteSessionBody(
    @field:Json(name = "sessionHash") val sessionHash: String? = null,
    @field:Json(name = "authToken") val authToken: String? = null
)

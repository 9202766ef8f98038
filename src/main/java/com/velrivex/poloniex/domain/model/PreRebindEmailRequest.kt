/*
 * Request body whose single field Moshi serializes under the JSON key authToken.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class PreRebindEmailRequest(
    @field:Json(name = "authToken")
    val authToken: String,
)

/*
 * Moshi-mapped JSON error body whose error field is a plain string.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class ErrorResponse(
    @Json(name = "error") val error: String
)

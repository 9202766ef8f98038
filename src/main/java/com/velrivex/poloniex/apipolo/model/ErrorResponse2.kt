/*
 * Moshi-mapped error body whose error field nests a DetailErrorResponse object.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class ErrorResponse2(
    @Json(name = "error") val error: DetailErrorResponse
)

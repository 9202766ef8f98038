/*
 * Wraps a DetailErrorResponse2 read from the JSON "error" field, so the message sits one level
 * down.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class ErrorResponse3(
    @Json(name="error") val error: DetailErrorResponse2
)

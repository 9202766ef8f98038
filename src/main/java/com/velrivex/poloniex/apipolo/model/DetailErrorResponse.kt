/*
 * Moshi-mapped JSON error body with a numeric status code and message.
 */
package com.velrivex.poloniex.apipolo.model

import com.squareup.moshi.Json

data class DetailErrorResponse(
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "message") val message: String
)

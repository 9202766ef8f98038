/*
 * Moshi model of a nested error's numeric status code and message.
 */
package com.belbetor.commonapi.model

import com.squareup.moshi.Json

data class DetailErrorResponse(
    @field:Json(name = "statusCode")
    val statusCode: Int,
    @field:Json(name = "message")
    val message: String
)

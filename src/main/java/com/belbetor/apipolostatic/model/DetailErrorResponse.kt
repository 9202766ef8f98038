/*
 * Moshi maps the JSON keys statusCode and message onto these two required fields.
 */
package com.belbetor.apipolostatic.model

import com.squareup.moshi.Json

data class DetailErrorResponse(
    @Json(name = "statusCode")
    val statusCode: Int,
    @Json(name = "message")
    val message: String
)

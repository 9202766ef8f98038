/*
 * Moshi maps the JSON statusCode and message keys into this error detail.
 */
package com.belbetor.apipolologin.model

import com.squareup.moshi.Json

data class DetailErrorResponse(
    @field:Json(name = "statusCode")
    val statusCode: Int,
    @field:Json(name = "message")
    val message: String
)

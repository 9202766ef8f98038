/*
 * Moshi model of a flat error body with numeric code, optional message and untyped data.
 */
package com.belbetor.commonapi.model

import com.squareup.moshi.Json

data class ErrorResponse3(
    @field:Json(name = "code")
    val code: Int,
    @field:Json(name = "message")
    val message: String?,
    @field:Json(name = "data")
    val data: Any?
)

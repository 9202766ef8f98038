/*
 * Moshi model of an error body holding one string error field.
 */
package com.belbetor.commonapi.model

import com.squareup.moshi.Json

data class ErrorResponse(
    @field:Json(name = "error")
    val error: String
)

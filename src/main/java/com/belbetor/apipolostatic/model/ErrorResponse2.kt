/*
 * Uses the same error key as ErrorResponse, but its value is a nested DetailErrorResponse object.
 */
package com.belbetor.apipolostatic.model

import com.squareup.moshi.Json

data class ErrorResponse2(
    @Json(name = "error")
    val error: DetailErrorResponse
)

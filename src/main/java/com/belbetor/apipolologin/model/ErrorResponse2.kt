/*
 * Moshi maps a JSON error key holding a nested status-and-message object.
 */
package com.belbetor.apipolologin.model

import com.squareup.moshi.Json

data class ErrorResponse2(
    @field:Json(name = "error")
    val error: DetailErrorResponse
)

/*
 * Moshi maps a JSON error key holding plain text into this type.
 */
package com.belbetor.apipolologin.model

import com.squareup.moshi.Json

data class ErrorResponse(
    @field:Json(name = "error")
    val error: String
)

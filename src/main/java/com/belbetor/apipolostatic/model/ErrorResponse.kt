/*
 * Moshi reads a JSON object whose error key holds a plain string.
 */
package com.belbetor.apipolostatic.model

import com.squareup.moshi.Json

data class ErrorResponse(
    @Json(name = "error")
    val error: String
)

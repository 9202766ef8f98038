/*
 * Moshi model whose error field wraps a DetailErrorResponse with status code.
 */
package com.belbetor.commonapi.model

import com.squareup.moshi.Json

data class ErrorResponse2(
    @field:Json(name = "error")
    val error: DetailErrorResponse
)

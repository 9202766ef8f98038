/*
 * Moshi-mapped error body: a required integer code, an optional message and an untyped data value.
 */
package com.velrivex.poloniex.apix.model

import com.squareup.moshi.Json

data class ErrorResponse3(
    @Json(name = "code")
    val code: Int,
    @Json(name = "message")
    val message: String?,
    @Json(name = "data")
    val data: Any?
)

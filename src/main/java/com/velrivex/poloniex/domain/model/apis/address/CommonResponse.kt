/*
 * Response carrying a numeric code, a message and an optional string payload.
 */
package com.velrivex.poloniex.domain.model.apis.address

data class CommonResponse(
    val code: Int,
    val message: String,
    val data: String?
)

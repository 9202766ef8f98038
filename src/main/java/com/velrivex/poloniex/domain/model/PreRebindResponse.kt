/*
 * Response with a numeric code, an optional message and a nullable token payload.
 */
package com.velrivex.poloniex.domain.model

data class PreRebindResponse(
    val code: Int,
    val message: String?,
    val data: PreRebindToken?
)

/*
 * Moshi reads code, message and nullable data from a JSON reply.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class PreChangePasswordResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: SecurityItemData?
) {
    /**
     * Falls back to an empty string whenever data?.token yields null.
     */
    val token: String
        get() =
            data?.token ?: ""
}

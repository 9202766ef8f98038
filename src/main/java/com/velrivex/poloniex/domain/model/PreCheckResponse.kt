/*
 * Moshi decodes this reply with the same fields as PreChangePasswordResponse.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class PreCheckResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String?,
    @Json(name = "data") val data: SecurityItemData?
) {
    /**
     * Never null, because it gives an empty string when data or token is absent.
     */
    val token: String
        get() = data?.token ?: ""
}

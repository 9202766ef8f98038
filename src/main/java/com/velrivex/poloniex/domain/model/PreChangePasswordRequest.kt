/*
 * Moshi maps both password fields to JSON keys of the same names, and oldPassword may be null.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json

data class PreChangePasswordRequest(
    @Json(name = "oldPassword") val oldPassword: String?,
    @Json(name = "newPassword") val newPassword: String
)

/*
 * Request body that updates an address's verification exemption by id; the token and type may be
 * null.
 */
package com.velrivex.poloniex.domain.model.apis.address

import com.squareup.moshi.Json

data class UpdateVerifyAddressRequest(
    @Json(name = "authToken") val authToken: String?,
    @Json(name = "id") val id: Int,
    @Json(name = "verificationExemptType") val verificationExemptType: Int?)

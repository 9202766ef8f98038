/*
 * Moshi request body for a risk check on a login name and device; countryCode may be left out and
 * defaults to null.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class RiskControlRequest(
    @Json(name = "bizType") val bizType: Int,
    @Json(name = "countryCode") val countryCode: String? = null,
    @Json(name = "loginName") val loginName: String,
    @Json(name = "deviceContext") val deviceContext: DeviceContext,
)

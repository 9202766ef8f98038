/*
 * Moshi request body for passkey verification; it has the same fields as the login body but no
 * auth token.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

/**
 * businessParam may be null, and by default Moshi leaves null fields out of the JSON.
 */
data class PasskeyVerifyRequest(
    @Json(name = "userUuid") val userUuid: String,
    @Json(name = "rawAuthenticatorData") val rawAuthenticatorData: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "clientData") val clientData: String,
    @Json(name = "passKeyId") val passKeyId: String,
    @Json(name = "deviceContext") val deviceContext: DeviceContext,
    @Json(name = "businessParam") val businessParam: Map<String, Any>?,
)

/*
 * Moshi request body for passkey login, carrying an auth token, the user UUID, the authenticator
 * data, signature and client data, the key id and device context.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class PasskeyLoginRequest(
    @Json(name = "authToken") val authToken: String,
    @Json(name = "userUuid") val userUuid: String,
    @Json(name = "rawAuthenticatorData") val rawAuthenticatorData: String,
    @Json(name = "signature") val signature: String,
    @Json(name = "clientData") val clientData: String,
    @Json(name = "passKeyId") val passKeyId: String,
    @Json(name = "deviceContext") val deviceContext: DeviceContext,
)

/*
 * Body for passkey creation, pairing the attestation and client data strings with a passkey id;
 * authToken may be null.
 */
package com.velrivex.poloniex.apix.login

import com.squareup.moshi.Json

data class PasskeyCreateRequest(
    @Json(name = "attestationObject")
    val attestationObject: String,
    @Json(name = "clientData")
    val clientData: String,
    @Json(name = "passKeyId")
    val passKeyId: String,
    @Json(name = "authToken")
    val authToken: String?,
)

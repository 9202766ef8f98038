/*
 * Holds a passkey's attestation object, client data and id, plus a nullable authToken.
 */
package com.velrivex.poloniex.domain.model

data class PasskeyCreateItem(
    val attestationObject: String,
    val clientData: String,
    val passKeyId: String,
    val authToken: String?
)

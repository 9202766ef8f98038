/*
 * Pairs a passkey id with an auth token that may be null.
 */
package com.velrivex.poloniex.domain.model

data class PasskeyDeleteItem(
    val passKeyId: String,
    val authToken: String?
)

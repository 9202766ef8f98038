/*
 * Immutable record holding only a credential id and its type string.
 */
package com.velrivex.poloniex.domain.model.passkey

data class ExcludeCredentials(
    val id: String,
    val type: String
)

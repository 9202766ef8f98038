/*
 * Immutable record of a credential id, its type and transport names.
 */
package com.velrivex.poloniex.domain.model.passkey

data class AllowCredential(
    val id: String,
    val type: String,
    val transports: List<String>
)

package com.velrivex.poloniex.domain.model.passkey

/**
 * user object.
 */
data class UserObj(
    val id: String,
    val name: String,
    val displayName: String
)

/*
 * Immutable pair of strings for authenticator attachment and user verification settings.
 */
package com.velrivex.poloniex.domain.model.passkey

data class AuthenticatorSelection(
    val authenticatorAttachment: String,
    val userVerification: String
)

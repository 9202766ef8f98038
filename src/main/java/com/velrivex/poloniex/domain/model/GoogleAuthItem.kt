/*
 * Carries an enable flag, an optional Google code and an auth token.
 */
package com.velrivex.poloniex.domain.model

data class GoogleAuthItem(
    val enable: Boolean,
    val googleCode: String?,
    val authToken: String
)

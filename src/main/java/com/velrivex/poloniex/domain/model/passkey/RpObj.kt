package com.velrivex.poloniex.domain.model.passkey

/**
 * RP (Relying Party) object.
 */
data class RpObj(
    val id: String,
    val name: String
)

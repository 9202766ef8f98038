package com.velrivex.poloniex.domain.model.passkey

/**
 * pubkeyCredParams element.
 */
data class PubkeyCredParams(
    val type: String,
    val alg: String
)

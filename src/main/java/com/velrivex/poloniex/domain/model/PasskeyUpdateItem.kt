/*
 * Pairs a passkey id with a remark string; neither may be null.
 */
package com.velrivex.poloniex.domain.model

data class PasskeyUpdateItem(
    val passKeyId: String,
    val remark: String
)

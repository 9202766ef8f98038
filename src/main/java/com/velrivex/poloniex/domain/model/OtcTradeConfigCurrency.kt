/*
 * Immutable value pairing a currency's coin id with its display name.
 */
package com.velrivex.poloniex.domain.model

data class OtcTradeConfigCurrency(
    val coinId: String,
    val name: String
)

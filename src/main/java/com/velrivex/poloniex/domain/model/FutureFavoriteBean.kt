/*
 * Pairs a symbol with its symbolId; data class equality compares both non-null strings.
 */
package com.velrivex.poloniex.domain.model

data class FutureFavoriteBean(
    val symbol: String,
    val symbolId: String
)

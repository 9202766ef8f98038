/*
 * Immutable data class wrapping a single symbol string.
 */
package com.velrivex.poloniex.domain.model

data class FutureSymbolBody(
    val symbol: String
)
